package com.raldador.common_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.raldador.common_ui.R;
import unnamed.ScrollViewHelper;

/**
 * Scales the image to cover the view. No translation is applied, so the image stays pinned at the
 * top left and the overflow is cropped on the right or at the bottom.
 */
public class TopCropImageView extends AppCompatImageView {
  private boolean rotateImage;

  public TopCropImageView(Context context) {
    this(context, null);
  }

  public TopCropImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // MATRIX is required, otherwise the image matrix set below is ignored.
    setScaleType(ImageView.ScaleType.MATRIX);

    // Check for the attr
    if (null != attrs) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopCropImageView, defStyleAttr, 0);
      rotateImage = a.getBoolean(0, false);
      a.recycle();
    }
  }

  /**
   * Set the frame of this view.  This {@link View view's} coordinates are mapped
   * into its parent's coordinate system.  The frame is used for drawing and
   * hit testing.
   *
   * @param left The left side of this view relative to its parent.
   * @param top The top of this view relative to its parent.
   * @param right The right side of this view relative to its parent.
   * @param bottom The bottom of this view relative to its parent.
   * @return {@code true} if the frame of this view specified by the coordinates
   * parameters <em>differs</em> from the current frame.
   */
  @Override
  protected boolean setFrame(int left, int top, int right, int bottom) {
    // Computed from the new bounds before the frame is applied.
    recomputeImgMatrix(left, top, right, bottom);
    return super.setFrame(left, top, right, bottom);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (ScrollViewHelper.fitsSystemWindows(this)) {
      ScrollViewHelper.setOnApplyWindowInsetsListener(this,
          (view, insets) -> insets.consumeSystemWindowInsets());
    }
  }

  private void recomputeImgMatrix(int left, int top, int right, int bottom) {
    Matrix matrix = getImageMatrix();
    float scale;
    final int viewWidth = right - left - getPaddingLeft() - getPaddingRight();
    final int viewHeight = bottom - top - getPaddingTop() - getPaddingBottom();
    // With rotation the intrinsic width and height swap, because the image is drawn turned by 270
    // degrees.
    final int drawableWidth = rotateImage ? getDrawable().getIntrinsicHeight() : getDrawable().getIntrinsicWidth();
    final int drawableHeight = rotateImage ? getDrawable().getIntrinsicWidth() : getDrawable().getIntrinsicHeight();

    // Compares aspect ratios by cross-multiplying. For a 400×300 view and a 200×400 drawable,
    // 60000 is not greater than 160000, so the scale is 400/200 = 2 and the bottom 500 px are
    // cropped.
    if ((drawableWidth * viewHeight) > (drawableHeight * viewWidth)) {
      scale = (float) viewHeight / (float) drawableHeight;
    } else {
      scale = (float) viewWidth / (float) drawableWidth;
    }

    matrix.setScale(scale, scale);
    if (rotateImage) matrix.postRotate(270, viewHeight / 2, viewHeight / 2);
    setImageMatrix(matrix);
  }
}
