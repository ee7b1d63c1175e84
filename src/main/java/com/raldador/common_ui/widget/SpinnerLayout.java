/*
 * Spinner-like LinearLayout. A click opens a PopupWindow whose ListView adapter is backed by this
 * layout's own items list, and performClick sizes the popup by measuring every row first. setItems
 * refills that shared list in place and notifies the adapter. setSelection writes the chosen
 * item's converted text into the child TextView named by an XML attribute, so setItems must supply
 * a converter before setSelection is called.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.raldador.common_ui.R;

import unnamed.ColorResolver;
import unnamed.SpinnerItemClickListener;

public final class SpinnerLayout<T> extends LinearLayout {
  int textViewId;
  private TextView displayTextView;
  private List<T> items;
  private TextConverter<T> textConverter;
  private DropDownPopup popup;
  private AdapterView.OnItemClickListener itemClickListener;

  /**
   * Static accessor for the stored item-click listener, which is null until setOnItemClickListener
   * is called.
   */
  public static AdapterView.OnItemClickListener getOnItemClickListener(SpinnerLayout layout) {
    return layout.itemClickListener;
  }

  public SpinnerLayout(Context context) {
    this(context, null);
  }

  public SpinnerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SpinnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setClickable(true);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerLayout);
    try {
      // A resource id of 0 means the attribute is absent, and then no child is ever captured as
      // the display text view.
      textViewId = a.getResourceId(0, 0);
    } finally {
      a.recycle();
    }

    // items must exist before the popup is built, because DropDownPopup's constructor hands this
    // list to its adapter.
    items = new ArrayList<>();
    popup = new DropDownPopup(context);
  }

  @Override
  public final void addView(View child, int index, ViewGroup.LayoutParams params) {
    // Every ViewGroup addView overload, including the one used during XML inflation, ends in this
    // method, so a matching TextView child is caught however it is added. If several children
    // match, the last one wins.
    if (textViewId != 0 && child instanceof TextView && child.getId() == textViewId) {
      displayTextView = ((TextView) child);
    }

    super.addView(child, index, params);
  }

  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Clean up
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
  }

  @Override
  public final void setOnClickListener(View.OnClickListener l) {
    // External click listeners are ignored
  }

  @Override
  public final boolean performClick() {
    // If super.performClick reports that a click listener ran, the method returns false without
    // touching the popup. setOnClickListener below never registers a listener.
    if (super.performClick()) {
      return false;
    }

    if (popup != null) {
      if (!popup.isShowing()) {
        int width = 0;
        int height = 0;
        Pair<Integer, Integer> sizeHolder;

        @SuppressWarnings("unchecked")
        ArrayAdapter<T> adapter = (ArrayAdapter) ((ListView) popup.getContentView()).getAdapter();
        Drawable backgroundDrawable = popup.getBackground();
        if (adapter == null) {
          sizeHolder = Pair.create(width, height);
        } else {
          int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
          int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
          // Reuse the same view for consecutive items of the same view type.
          int previousViewType = 0;
          View recycle = null;
          for (int i = 0; i < adapter.getCount(); i++) {
            int currentViewType = adapter.getItemViewType(i);
            if (currentViewType != previousViewType) {
              previousViewType = currentViewType;
              recycle = null;
            }

            recycle = adapter.getView(i, recycle, this);
            if (recycle.getLayoutParams() == null) {
              recycle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            recycle.measure(widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, recycle.getMeasuredWidth());
            // Width is the widest row and height is the sum of the rows: rows 120, 200 and 150 px
            // wide and 48 px tall give 200 by 144.
            height += recycle.getMeasuredHeight();
          }

          // At most half of the screen height
          height = Math.min(height, getResources().getDisplayMetrics().heightPixels / 2);
          if (backgroundDrawable != null) {
            Rect padding = new Rect();
            backgroundDrawable.getPadding(padding);

            width += padding.left + padding.right;
            height += padding.top + padding.bottom;
          }

          sizeHolder = Pair.create(width, height);
        }

        popup.setWidth(sizeHolder.first);
        popup.setHeight(sizeHolder.second);
        popup.showAsDropDown(this, 0, 0, Gravity.START | Gravity.TOP);
      }
      // True is returned whenever the popup exists, even when it was already showing and nothing
      // changed.
      return true;
    }

    return false;
  }

  public final void setItems(List<T> data, TextConverter<T> converter) {
    this.textConverter = converter;

    // The list is cleared and refilled rather than replaced because the adapter holds this same
    // list object. Null or empty data leaves it empty.
    items.clear();
    if (data != null && !data.isEmpty()) {
      items.addAll(data);
    }

    ((ArrayAdapter) ((ListView) popup.getContentView()).getAdapter()).notifyDataSetChanged();
  }

  public final void setSelection(int position) {
    // position must be a valid index into the current items or get throws. The display text
    // changes only when a display TextView was captured.
    T selectedItem = items.get(position);
    if (displayTextView != null) {
      displayTextView.setText(textConverter.convert(selectedItem));
    }
  }

  public final void setOnItemClickListener(AdapterView.OnItemClickListener l) {
    this.itemClickListener = l;
  }

  public interface TextConverter<R> {
    String convert(R item);
  }

  public final class DropDownPopup extends PopupWindow {
    public final SpinnerLayout<T> spinnerLayout = SpinnerLayout.this;

    DropDownPopup(Context context) {
      super(context, null, 0, 0);

      ListView listView = new ListView(context);
      listView.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.white));
      listView.setDivider(null);
      listView.setOnItemClickListener(new SpinnerItemClickListener(this));
      listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.common_ui_list_item_spinner, items));
      setFocusable(true);
      setBackgroundDrawable(ColorResolver.getDrawable(context, R.drawable.common_ui_spinner_popup_background));
      setContentView(listView);
    }
  }
}
