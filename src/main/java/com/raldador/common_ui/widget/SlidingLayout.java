/*
 * RelativeLayout that reads a sliding mode and edge from its XML attributes and takes the
 * platform's short animation time as its duration. It also records its own height as the slide
 * distance after every layout pass.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.raldador.common_ui.R;
import unnamed.SlidingHelper;

/**
 * Layout that reads its sliding mode and position from attributes and remembers its laid out height.
 */
public class SlidingLayout extends RelativeLayout {
  public int slideEdge;
  public float slideDistance;
  public int slidingMode;
  public long animationDuration;

  /**
   * The interpolator of sliding animations, shared by every SlidingLayout.
   */
  public static final SlidingHelper INTERPOLATOR = new SlidingHelper();

  public SlidingLayout(Context context) {
    this(context, null);
  }

  public SlidingLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout);
    slidingMode = a.getInteger(1, 0);
    // Attribute index 0 is the edge, with -1 when it is absent; index 1 is the mode, with 0 when
    // it is absent.
    slideEdge = a.getInt(0, -1);
    a.recycle();
    animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Until the first layout pass slideDistance is 0, so reads before then see no distance; later
    // passes track any height change.
    slideDistance = getHeight();
  }

  public int getSlidingPosition() {
    return slideEdge;
  }
}
