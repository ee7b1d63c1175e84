package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

public final class ThemeUtils {

    /**
     * Attempts to retrieve the dimension attribute's pixel size from the specified theme attribute.
     *
     * @param context     context to get theme
     * @param attribute   attribute to fetch
     * @return attribute pixel size, or 0 if the attribute or its resource is not found
     */
    public static int getThemeDimension(Context context, int attribute) {
        try {
            int resId = resolveAttributeResourceId(context, attribute);
            // -1 means the attribute did not resolve. Both that and a missing resource give 0.
            return (resId != -1) ? context.getResources().getDimensionPixelSize(resId) : 0;
        } catch (Resources.NotFoundException nfe) {
            // Resource not found.
            return 0;
        }
    }

    /**
     * Attempts to retrieve the colour attribute's value from the specified theme attribute, or
     * a fallback colour if attempt fails.
     *
     * @param context       context to get theme
     * @param attribute     attribute to fetch
     * @param defaultColour fallback colour to use if cannot resolve attribute
     * @return attribute colour, or fallback colour if resolve fails
     */
    public static int getThemeColorOr(Context context, int attribute, int defaultColour) {
        try {
            int resId = resolveAttributeResourceId(context, attribute);
            // Reads the resolved resource as a colour. An unresolved attribute or a missing
            // resource gives defaultColour.
            return (resId != -1) ? ContextCompat.getColor(context, resId) : defaultColour;
        } catch (Resources.NotFoundException nfe) {
            // Resource not found.
            return defaultColour;
        }
    }

    private static int resolveAttributeResourceId(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        // References are followed to the final value. An attribute missing from the theme gives
        // -1. A literal value may leave resourceId at 0, and the lookup that follows then throws
        // NotFoundException, which both callers catch.
        return (context.getTheme().resolveAttribute(attribute, typedValue, true)) ?
                typedValue.resourceId : -1;
    }

    /**
     * Tints the image {@code resId} using {@code tintColour}.
     *
     * @param context     context to derive colour
     * @param resId       image resource ID
     * @param tintColour  tint colour
     * @return tinted drawable
     */
    public static Drawable tintDrawable(Context context, int resId, int tintColour) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Mutating first keeps the tint off other drawables loaded from the same resource, which
        // would otherwise share its state.
        drawable.mutate();

        // The tint is set on the returned wrapper, so callers must use that rather than the
        // original drawable.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, tintColour);
        return wrappedDrawable;
    }

    /**
     * Gets the status bar height.
     *
     * @param context context to use
     * @return status bar height, or 0 if not found
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name. An id of 0 means it is absent, and 0 is
        // returned.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return (resId > 0) ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Converts a dp density value to fit screen densities.
     *
     * @param context context to use
     * @param dp      density value to convert
     * @return the converted value
     */
    public static int dpToPx(Context context, float dp) {
        // Example: a densityDpi of 480 gives 480 / 160 = 3.0, so 10dp becomes 30px, rounded to the
        // nearest pixel.
        return Math.round(context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp);
    }

    public static float getThemeFloat(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        // The resource must hold a float. getFloat reads the value's data as a float.
        context.getResources().getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }
}
