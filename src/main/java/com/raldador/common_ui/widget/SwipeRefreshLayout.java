/*
 * Support-library SwipeRefreshLayout that catches an IllegalArgumentException thrown by the
 * parent's touch handling and returns true for that event instead of letting the exception
 * propagate.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * The subclass keeps the parent's simple name, so the FindBugs same-name warning is suppressed and
 * the parent is referenced by its fully qualified name.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("NM_SAME_SIMPLE_NAME_AS_SUPERCLASS")
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

  public SwipeRefreshLayout(Context context) {
    super(context);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // A failing touch event is swallowed and reported as handled.
    final boolean result = true;
    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      getClass().getCanonicalName();
      Log.getStackTraceString(e);

      return result;
    }
  }
}
