/*
 * Support-library DrawerLayout subclass whose only change is touch dispatch: the three
 * constructors pass straight through, and dispatchTouchEvent guards the inherited dispatch.
 */
package com.raldador.screen.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Suppresses the FindBugs check that flags a class sharing its superclass's simple name.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("NM_SAME_SIMPLE_NAME_AS_SUPERCLASS")
public class DrawerLayout extends android.support.v4.widget.DrawerLayout {

  public DrawerLayout(Context context) {
    super(context);
  }

  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    try {
      return super.dispatchTouchEvent(event);
    } catch (Exception exception) {
      // Swallow dispatch failures and report the event as unhandled
      return false;
    }
  }
}
