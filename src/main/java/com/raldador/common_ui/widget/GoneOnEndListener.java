/*
 * Animator listener that sets the given SlidingLayout to GONE when an animation ends, taking it
 * out of both drawing and layout only after the animation has played.
 */
package com.raldador.common_ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class GoneOnEndListener extends AnimatorListenerAdapter {
  final SlidingLayout layout;

  public GoneOnEndListener(SlidingLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    layout.setVisibility(View.GONE);
  }
}
