/*
 * Lays out an icon, title, value and action text as a tile, and can morph it toward a collapsed
 * band at the bottom of its minimum height. Styled attributes set the texts, icon, tint, icon
 * height and text appearances, plus a compact flag that hides title and action and turns
 * collapsing off. After each non-compact layout, onLayout works out where the icon and value
 * should sit and how far they should shrink, and stores that in CollapseState. setCollapsed then
 * blends each view between its laid-out frame and that target by a mix factor, and fades the title
 * and action.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.common_ui.R;
import unnamed.ColorResolver;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.TextViewCompat;

public class OrderTileView extends LinearLayout {

  @BindView(unnamed.R.id.icon)
  ImageView iconView;

  @BindView(unnamed.R.id.title)
  TextView titleView;
  @BindView(unnamed.R.id.value)
  TextView valueView;
  @BindView(unnamed.R.id.action)
  TextView actionView;

  /**
   * Created on the first non-compact layout, so setCollapsed needs at least one such layout first;
   * its size values are captured only at that moment.
   */
  private CollapseState collapseState;
  /**
   * When true, title and action stay hidden, the tile lays out horizontally, and collapsing is not
   * supported.
   */
  private boolean compact;
  /**
   * Icon height in pixels from attributes; -1 means wrap content.
   */
  private int iconHeight;

  public OrderTileView(Context context) {
    this(context, null, 0);
  }

  public OrderTileView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OrderTileView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, 2130968850, this);
    // Binding must come before the setters below, because setEnabled, setIcon and the text setters
    // all use the child views.
    ButterKnife.bind(this);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderTileView);
    try {
      // Read before setTitle and setAction run, because both check compact to decide visibility.
      compact = ta.getBoolean(7, false);
      iconHeight = ta.getDimensionPixelOffset(8, -1);

      setSelected(ta.getBoolean(3, false));
      setEnabled(ta.getBoolean(0, true));
      int icon = ta.getResourceId(2, 0);
      // A zero resource id means no icon was given, so the icon view is left as inflated.
      if (icon != 0) {
        setIcon(icon,
            ta.getColorStateList(4));
      }
      setTitle(ta.getText(1));
      setValue(ta.getText(5));
      setAction(ta.getText(6));

      // Each text appearance is applied only when a style resource is present; -1 marks it absent.
      int estimate = ta.getResourceId(9, -1);
      if (estimate != -1) {
        TextViewCompat.setTextAppearance(titleView, estimate);
      }
      int total = ta.getResourceId(10, -1);
      if (total != -1) {
        TextViewCompat.setTextAppearance(valueView, total);
      }
      int percentage = ta.getResourceId(11, -1);
      if (percentage != -1) {
        TextViewCompat.setTextAppearance(actionView, percentage);
      }
    } finally {
      // Recycled in finally so the typed array is released even if a setter throws.
      ta.recycle();
    }
  }

  public final void setIconAndTint(int icon, int tint) {
    // A tint of -1 means no tint: a null list leaves the icon in its own colors, and any other
    // value is resolved as a color state list resource.
    setIcon(icon, tint == -1 ? null : ColorResolver.getColorStateList(getContext(), tint));
  }

  public final void setIcon(int icon, ColorStateList tint) {
    Drawable drawable = ColorResolver.getDrawable(getContext(), icon);
    drawable.mutate(); // Since this drawable will be tinted.
    // Wrapping lets DrawableCompat apply the tint list and SRC_ATOP mode on platform versions
    // without native drawable tinting.
    drawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTintList(drawable, tint);
    DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP);
    iconView.setImageDrawable(drawable);
  }

  public void setTitle(CharSequence text) {
    titleView.setText(text);
    // The title is hidden when compact or when the text is null or empty; the value below hides
    // only on empty text.
    titleView.setVisibility(compact || TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }

  public void setValue(CharSequence text) {
    valueView.setText(text);
    valueView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }

  public void setAction(CharSequence text) {
    actionView.setText(text);
    actionView.setVisibility(compact || TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Set before every measure pass so the icon is sized from the attribute rather than from the
    // inflated layout.
    iconView.getLayoutParams().height = iconHeight == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : iconHeight;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (compact) {
      return;
    }

    if (collapseState == null) {
      collapseState = new CollapseState();
    }
    CollapseState state = collapseState;

    // captureBounds records each view's current frame and its current scale, reusing the bounds
    // object kept in the view's tag.
    TransformedBounds imgBounds = state.captureBounds(iconView);
    TransformedBounds tvBounds = state.captureBounds(valueView);

    // Views taller than the content height are scaled down to fit it.
    float desiredImgScale = (imgBounds.original.height() > state.contentHeight)
        ? ((float) state.contentHeight / imgBounds.original.height())
        : 1f;
    // Example: a 48 px value with contentHeight 32 gives 32/48, about 0.67; a 24 px one gives 1,
    // which the clamp below lowers to 0.85.
    float desiredTvScale = (tvBounds.original.height() > state.contentHeight)
        ? ((float) state.contentHeight / tvBounds.original.height())
        : 1f;
    // The icon is scaled to at most 75% and the value to at most 85%.
    state.iconScale = Math.min(desiredImgScale, 0.75f);
    imgBounds.scale(state.iconScale);
    state.valueScale = Math.min(desiredTvScale, 0.85f);
    tvBounds.scale(state.valueScale);

    // Offset
    int top = getHeight() - state.minHeight + getPaddingTop();
    // The collapsed band starts minHeight above the bottom edge, shifted down by the top padding;
    // height 200, minHeight 56 and padding 8 give top 152. Each view is then centered vertically
    // within contentHeight.
    imgBounds.alignTop(top);
    imgBounds.offsetY((state.contentHeight - imgBounds.scaled.height()) / 2);
    tvBounds.alignTop(top);
    tvBounds.offsetY((state.contentHeight - tvBounds.scaled.height()) / 2);

    // The icon goes at the left padding; the value, when it has any width, goes right after the
    // icon plus the value's left margin.
    int left = getPaddingLeft();
    int width = imgBounds.scaled.width();
    imgBounds.alignLeft(left);
    if (tvBounds.scaled.width() != 0) {
      tvBounds.alignLeft(imgBounds.scaled.right);
      int margin = ((ViewGroup.MarginLayoutParams) valueView.getLayoutParams()).leftMargin;
      tvBounds.offsetX(margin);
      width += margin + tvBounds.scaled.width();
    }

    // Leftover width centers the pair: contentWidth 300, icon 24, margin 8 and value 100 give
    // width 132 and a shift of 84 for both.
    if (width < state.contentWidth) {
      imgBounds.offsetX((state.contentWidth - width) / 2);
      tvBounds.offsetX((state.contentWidth - width) / 2);
    }

    // The original rects moved by the same deltas as the scaled ones, so their left and top are
    // where the unscaled view must sit for its center-pivoted scale to land on the aligned target.
    state.iconLeft = imgBounds.original.left;
    state.iconTop = imgBounds.original.top;
    state.valueLeft = tvBounds.original.left;
    state.valueTop = tvBounds.original.top;
  }

  /**
   * Passed on to each child so their enabled state always matches the tile's.
   */
  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    titleView.setEnabled(enabled);
    valueView.setEnabled(enabled);
    actionView.setEnabled(enabled);
    iconView.setEnabled(enabled);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    int padding = getContext().getResources().getDimensionPixelOffset(2131362128);
    // Orientation follows compact, and every side gets the same padding from a dimension resource,
    // replacing any padding set in attributes.
    setOrientation(compact ? HORIZONTAL : VERTICAL);
    setGravity(Gravity.CENTER);
    setPadding(padding, padding, padding, padding);
  }

  /**
   * mix 0 shows the laid-out tile and 1 the collapsed target; in between, translation and scale
   * change linearly. For example, iconScale 0.75 at mix 0.5 gives scale 0.875, and title and
   * action alpha drop to 0.5.
   */
  public void setCollapsed(float mix) {
    if (compact) {
      throw new UnsupportedOperationException("Collapsed from view attributes!");
    }

    iconView.setTranslationX(mix * (collapseState.iconLeft - iconView.getLeft()));
    iconView.setTranslationY(mix * (collapseState.iconTop - iconView.getTop()));
    iconView.setScaleX(1f + (mix * (collapseState.iconScale - 1f)));
    iconView.setScaleY(1f + (mix * (collapseState.iconScale - 1f)));

    valueView.setTranslationX(mix * (collapseState.valueLeft - valueView.getLeft()));
    valueView.setTranslationY(mix * (collapseState.valueTop - valueView.getTop()));
    valueView.setScaleX(1f + (mix * (collapseState.valueScale - 1f)));
    valueView.setScaleY(1f + (mix * (collapseState.valueScale - 1f)));

    titleView.setAlpha(1 - mix);
    actionView.setAlpha(1 - mix);
  }

  /**
   * Size fields come from the view's minimum height, padding and width at construction; the scale
   * and target fields are rewritten on each non-compact layout.
   */
  final class CollapseState {

    final int minHeight;
    final int contentHeight;
    final int contentWidth;

    float iconScale;
    float valueScale;
    float iconLeft;
    float iconTop;
    float valueLeft;
    float valueTop;

    public CollapseState() {
      minHeight = getMinimumHeight();
      contentHeight = minHeight - getPaddingTop() - getPaddingBottom();
      contentWidth = getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private TransformedBounds captureBounds(View view) {
      // The bounds object is cached on the view under a tag, so repeated layouts reuse it.
      TransformedBounds bounds = (TransformedBounds) view.getTag(unnamed.R.id.collapse_bounds);
      if (bounds == null) {
        bounds = new TransformedBounds();
        view.setTag(unnamed.R.id.collapse_bounds, bounds);
      }
      bounds.original.left = view.getLeft();
      bounds.original.right = view.getRight();
      bounds.original.top = view.getTop();
      bounds.original.bottom = view.getBottom();
      bounds.scaleX(view.getScaleX());
      bounds.scaleY(view.getScaleY());
      return bounds;
    }

  }

  /**
   * Holds a view's unscaled frame and the frame it covers after scaling about its center; the
   * offset and align methods move both rects together.
   */
  final class TransformedBounds {

    final Rect original = new Rect();
    final Rect scaled = new Rect();

    final void scale(float target) {
      scaleX(target);
      scaleY(target);
    }

    final void scaleX(float target) {
      scaled.left = (int) (original.left * target);
      scaled.right = (int) (original.right * target);
      // Scaling the edges from the origin and then offsetting by -center*(target-1) scales about
      // the center: left 100, right 200 and target 0.5 give 50..100, shifted by 75 to 125..175.
      scaled.offset((int) (-original.exactCenterX() * (target - 1)), 0);
    }

    final void scaleY(float target) {
      scaled.top = (int) (original.top * target);
      scaled.bottom = (int) (original.bottom * target);
      scaled.offset(0, (int) (-original.exactCenterY() * (target - 1)));
    }

    final void offsetX(int px) {
      scaled.offset(px, 0);
      original.offset(px, 0);
    }

    final void alignLeft(int left) {
      // Moves both rects by the distance that brings the scaled left edge to the given coordinate;
      // alignTop does the same vertically.
      int delta = left - scaled.left;
      offsetX(delta);
    }

    final void offsetY(int px) {
      scaled.offset(0, px);
      original.offset(0, px);
    }

    final void alignTop(int top) {
      int delta = top - scaled.top;
      offsetY(delta);
    }

  }
}
