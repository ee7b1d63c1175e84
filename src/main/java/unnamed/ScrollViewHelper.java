package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * The support library's ViewCompat, with the other names some callers use for its calls.
 */
public final class ScrollViewHelper extends ViewCompat {

    private ScrollViewHelper() {
    }

    public static void a(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }

    public static boolean fitsSystemWindows(View view) {
        return getFitsSystemWindows(view);
    }

    public static boolean canAnimate(View view) {
        return isLaidOut(view);
    }
}
