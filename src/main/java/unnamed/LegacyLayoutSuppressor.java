/*
 * Suppresses and restores layout on a ViewGroup by swapping in a LayoutTransition that does
 * nothing. Suppressing cancels any running transition through reflection, saves the old transition
 * in a view tag and installs the shared empty one. Unsuppressing removes it and clears the hidden
 * layout-suppressed flag by reflection. If that flag was set it requests a layout, then it puts
 * the saved transition back. The reflected members are looked up once and cached in static fields
 * shared by all views.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class LegacyLayoutSuppressor implements LayoutTransitionStrategy {
    private static Method cancelMethod;
    /**
     * Set after the first lookup attempt whether or not it found the method, so a missing method
     * is never searched for again.
     */
    private static boolean cancelMethodResolved;

    private static Field layoutSuppressedField;
    private static boolean layoutSuppressedFieldResolved;

    @Override
    public OverlayTarget wrap(ViewGroup parent) {
        return (ClickableViewHolder) ViewHelper.createOverlay(parent);
    }

    @Override
    public void setLayoutSuppressed(ViewGroup parent, boolean suppressed) {
        // Built lazily and shared by every view. Returning true from isChangingLayout makes the
        // ViewGroup skip and defer layout while this transition is installed, which is why the
        // hidden flag is checked when unsuppressing.
        if (emptyLayoutTransition == null) {
            emptyLayoutTransition = new LayoutTransition() {
                @Override
                public final boolean isChangingLayout() {
                    return true;
                }
            };

            // All five animators are null, so installing this transition animates nothing.
            emptyLayoutTransition.setAnimator(LayoutTransition.APPEARING, null);
            emptyLayoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            emptyLayoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
            emptyLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
            emptyLayoutTransition.setAnimator(LayoutTransition.CHANGING, null);
        }

        if (suppressed) {
            LayoutTransition current = parent.getLayoutTransition();
            if (current != null) {
                // A running transition is cancelled first so it does not keep animating after it
                // is swapped out.
                if (current.isRunning()) {
                    if (!cancelMethodResolved) {
                        try {
                            cancelMethod = LayoutTransition.class.getDeclaredMethod("cancel");
                            cancelMethod.setAccessible(true);
                        } catch (NoSuchMethodException e) {
                            // Oh well, do nothing
                        }
                        cancelMethodResolved = true;
                    }

                    if (cancelMethod != null) try {
                        cancelMethod.invoke(current);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // Oh well, do nothing
                    }
                }

                // Keeps the empty transition from being saved when suppress is called twice in a
                // row, which would overwrite the view's real transition.
                if (current != emptyLayoutTransition) {
                    parent.setTag(R.id.transition_layout_save, current);
                }
            }

            parent.setLayoutTransition(emptyLayoutTransition);
        } else {
            // The empty transition is removed first so the ViewGroup can lay out again before the
            // saved one returns.
            parent.setLayoutTransition(null);

            if (!layoutSuppressedFieldResolved) {
                try {
                    layoutSuppressedField = ViewGroup.class.getDeclaredField("mLayoutSuppressed");
                    layoutSuppressedField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Oh well, do nothing
                }

                layoutSuppressedFieldResolved = true;
            }

            boolean requestLayout = false;
            if (layoutSuppressedField != null) try {
                // If layout was skipped while suppressed, the flag is still true; it is cleared
                // and a layout is requested so the skipped pass runs now. If the field can't be
                // found or read, no layout is requested.
                requestLayout = layoutSuppressedField.getBoolean(parent);
                if (requestLayout) layoutSuppressedField.setBoolean(parent, false);
            } catch (IllegalAccessException ignored) {
            }
            if (requestLayout) parent.requestLayout();

            // Null when nothing was saved, e.g. when the view had no transition before
            // suppression; the view then stays without one.
            LayoutTransition saved = (LayoutTransition) parent.getTag(R.id.transition_layout_save);
            if (saved != null) {
                parent.setTag(R.id.transition_layout_save, null);
                parent.setLayoutTransition(saved);
            }
        }
    }

    private static LayoutTransition emptyLayoutTransition;
}
