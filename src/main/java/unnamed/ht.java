package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * ViewCompat's checks under the names the callers use.
 */
public final class ht {
    public static boolean z(View view) {
        return ViewCompat.isLaidOut(view);
    }

    public static void r(View view) {
        ViewCompat.requestApplyInsets(view);
    }

    public static boolean C(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }

    private ht() {
    }
}
