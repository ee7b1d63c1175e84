package unnamed;

import android.text.TextUtils;

/**
 * Null-safe string checks: a(s) is empty, b(s) is not empty, a(x, y) and b(x, y) are equal.
 */
public final class ezo {
    public static boolean a(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean b(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean a(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    public static boolean b(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    private ezo() {
    }
}
