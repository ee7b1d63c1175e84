/*
 * Animator listener that makes the given SlidingLayout VISIBLE as soon as an animation starts, so
 * it shows for the whole animation; the counterpart of GoneOnEndListener.
 */
package com.raldador.common_ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibleOnStartListener extends AnimatorListenerAdapter {
  final SlidingLayout layout;

  public VisibleOnStartListener(SlidingLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    layout.setVisibility(View.VISIBLE);
  }
}
