/*
 * Animation listener that uses the visible flag to make targetView visible when a show animation
 * starts and gone when a hide animation ends. A RecyclerView scroll listener adds vertical scroll
 * to the owner's scrollOffset. A task that posts itself again clears that offset once scrolling
 * stops.
 */
package com.raldador.common_ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

/**
 * Shows or hides a view around its animation and tracks the vertical scroll offset of a list.
 */
public final class ViewScrollVisibility implements Animation.AnimationListener {
  private View targetView;
  private boolean visible;
  /**
   * -1 means no scroll has happened since the last reset, so no ScrollResetTask is pending.
   */
  private long lastScrollTime = -1;
  private int scrollOffset;

  @Override
  public final void onAnimationStart(Animation animation) {
    if (visible) {
      targetView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    if (!visible) {
      targetView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  // Resets the scroll state once no scroll happened for 500 ms.
  final class ScrollResetTask implements Runnable {
    @Override
    public final void run() {
      if ((System.currentTimeMillis() - lastScrollTime) > 500) {
        lastScrollTime = -1;
        scrollOffset = 0;
      } else {
        // A scroll happened within the last 500 ms, so the check is posted again instead of
        // resetting.
        targetView.postDelayed(this, 500);
      }
    }
  }

  abstract class ScrollDetector {
    ViewScrollVisibility owner;
  }

  class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
    ScrollDetector detector;

    RecyclerViewScrollDetector(ScrollDetector detector) {
      this.detector = detector;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (detector == null) {
        return;
      }

      // Ignore the scroll unless the list can scroll both up and down.
      if (!recyclerView.canScrollVertically(-1) || !recyclerView.canScrollVertically(1)) {
        return;
      }

      // A scroll against the sign of the current offset starts over. With offset 30, dy -10 resets
      // it to 0 and then makes it -10, while dy 15 makes it 45.
      final boolean continued = (detector.owner.scrollOffset < 0) == (dy < 0);
      if (!continued) {
        detector.owner.scrollOffset = 0;
      }

      detector.owner.scrollOffset += dy;
      Math.abs(detector.owner.scrollOffset);

      // Only the first scroll after a reset posts a task, which keeps at most one pending at a
      // time.
      if (detector.owner.lastScrollTime == -1) {
        detector.owner.targetView.postDelayed(detector.owner.new ScrollResetTask(), 500);
      }

      detector.owner.lastScrollTime = System.currentTimeMillis();
    }
  }
}
