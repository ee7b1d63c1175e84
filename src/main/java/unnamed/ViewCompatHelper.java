/*
 * Static facade over one ViewUtilsApi implementation, chosen once from the SDK level, for view
 * operations such as transition alpha, window ids, matrix transforms and bounds. It also exposes
 * Property objects so animators can drive transition alpha and clip bounds. It writes View's
 * internal flag field by reflection.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.lang.reflect.Field;

final class ViewCompatHelper {
    private static ViewUtilsApi impl;
    private static Field viewFlagsField;
    private static boolean viewFlagsFetched;
    static final Property<View, Float> TRANSLATION_ALPHA;
    static final Property<View, Rect> CLIP_BOUNDS;

    static {
        // Picks the most specific implementation for the running SDK: one each for levels 22 and
        // up, 21, 19 and 18, and a base implementation below 18.
        if (Build.VERSION.SDK_INT >= 22) {
            impl = new ViewBoundsCompat();
        } else if (Build.VERSION.SDK_INT >= 21) {
            impl = new ViewUtilsApi21();
        } else if (Build.VERSION.SDK_INT >= 19) {
            impl = new ViewUtilsApi19();
        } else if (Build.VERSION.SDK_INT >= 18) {
            impl = new ViewUtilsApi18();
        } else {
            impl = new ViewUtilsImpl();
        }

        // These Property wrappers send an animator's get and set calls back through this helper
        // and through ScrollViewHelper.
        TRANSLATION_ALPHA = new Property(Float.class, "translationAlpha") {
            @Override
            public Object get(Object object) {
                return ViewCompatHelper.getTranslationAlpha((View) object);
            }

            @Override
            public void set(Object object, Object value) {
                ViewCompatHelper.setTranslationAlpha((View) object, (Float) value);
            }
        };
        CLIP_BOUNDS = new Property(Rect.class, "clipBounds") {
            @Override
            public Object get(Object object) {
                return ScrollViewHelper.getClipBounds((View) object);
            }

            @Override
            public void set(Object object, Object value) {
                ScrollViewHelper.setClipBounds((View) object, (Rect) value);
            }
        };
    }

    static WindowIdHolder getImpl(View view) {
        return impl.getWindowId(view);
    }

    static WindowIdApi getLayoutMatrix(View view) {
        return impl.getWindowIdImpl(view);
    }

    static void setTranslationAlpha(View view, float alpha) {
        impl.setTransitionAlpha(view, alpha);
    }

    static float getTranslationAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }

    /**
     * Calls impl.saveNonTransitionAlpha; no matrix is involved.
     */
    static void computeMatrix(View view) {
        impl.saveNonTransitionAlpha(view);
    }

    /**
     * Calls impl.clearNonTransitionAlpha, the counterpart of computeMatrix.
     */
    static void clearMatrix(View view) {
        impl.clearNonTransitionAlpha(view);
    }

    /**
     * Looks up View's mViewFlags field once and caches it. If the lookup fails, viewFlagsFetched
     * still becomes true, so later calls do nothing. The mask -13 clears the bits with values 4
     * and 8 before OR-ing in flag; for example, current flags of 13 (binary 1101) become 1, then 5
     * with a flag of 4. Access errors are ignored.
     */
    static void setViewFlags(View view, int flag) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            viewFlagsFetched = true;
        }

        if (viewFlagsField != null) {
            try {
                int fields = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, fields & -13 | flag);
            } catch (IllegalAccessException e) {
            }
        }

    }

    static void transformMatrix(View view, Matrix matrix) {
        impl.transformMatrixToGlobal(view, matrix);
    }

    static void setLayoutMatrix(View view, Matrix matrix) {
        impl.transformMatrixToLocal(view, matrix);
    }

    static void setBounds(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }
}
