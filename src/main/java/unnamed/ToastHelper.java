package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain system toasts; ToastFactory makes the styled one.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
