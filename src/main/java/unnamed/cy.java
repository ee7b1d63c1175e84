/*
 * Overrides two a methods: one wraps a ViewGroup in a new cu, and the other turns layout
 * suppression on a ViewGroup on or off through reflection. The reflective lookup runs once per
 * process and is cached in static fields.
 */
package unnamed;

import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class cy extends cx {
    private static Method suppressLayoutMethod;
    private static boolean reflectionChecked;

    cy() {
    }

    @Override
    public final cv a(ViewGroup viewGroup) {
        return new cu(viewGroup);
    }

    @Override
    public final void a(ViewGroup viewGroup, boolean z) {
        // Look up the hidden ViewGroup.suppressLayout(boolean) once and reuse it
        if (!reflectionChecked) {
            try {
                // getDeclaredMethod searches ViewGroup itself only; if the lookup fails, the field
                // stays null.
                suppressLayoutMethod = ViewGroup.class.getDeclaredMethod("suppressLayout", Boolean.TYPE);
                suppressLayoutMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }

            // Set even when the lookup fails, so a missing method is not looked up again and later
            // calls do nothing.
            reflectionChecked = true;
        }

        if (suppressLayoutMethod != null) {
            try {
                // Failures while invoking are ignored, so a failed call simply has no effect.
                suppressLayoutMethod.invoke(viewGroup, Boolean.valueOf(z));
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
        }
    }
}
