package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat, with the other names some callers use for its lookups.
 */
public final class ColorResolver extends ContextCompat {

    private ColorResolver() {
    }

    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }

    public static int c(Context context, int id) {
        return getColor(context, id);
    }

    public static ColorStateList b(Context context, int id) {
        return getColorStateList(context, id);
    }

    public static Drawable resolve(Context context, int id) {
        return getDrawable(context, id);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
