/*
 * Sets a view's four bounds in one call by invoking View's declared setLeftTopRightBottom method
 * through reflection. The method is looked up once per process and cached in static fields.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ViewBoundsCompat extends ViewBoundsImpl {
    private static boolean lookupAttempted;

    @Override
    public final void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // Only the first call does the lookup. If the method is absent, it stays null, and every
        // later call leaves the view untouched.
        if (!lookupAttempted) {
            try {
                setLeftTopRightBottomMethod = View.class
                        .getDeclaredMethod("setLeftTopRightBottom", Integer.TYPE, Integer.TYPE,
                                Integer.TYPE, Integer.TYPE);
                setLeftTopRightBottomMethod.setAccessible(true);
            } catch (NoSuchMethodException ignore) {
            }
            lookupAttempted = true;
        }
        if (setLeftTopRightBottomMethod != null) {
            try {
                setLeftTopRightBottomMethod.invoke(v, left, top, right, bottom);
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException e) {
                // An exception thrown inside the invoked method is rethrown unchecked with its
                // original cause, while an access failure is ignored.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    private static Method setLeftTopRightBottomMethod;
}
