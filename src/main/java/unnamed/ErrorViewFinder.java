/*
 * Searches the views of a fragment's outermost parent fragment for the first visible view whose
 * error scroll target reports an error. Asking the target also makes it scroll to that view.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * A stateful object for finding any error views within a fragment.
 * It caches the root view of the top-level parent fragment.
 */
public final class ErrorViewFinder {

    private ViewGroup root;

    public static ErrorViewFinder create(Fragment fragment) {
        return new ErrorViewFinder(fragment);
    }

    /**
     * Walks getParentFragment up to the outermost fragment, once, at creation. If that fragment's
     * view is not a ViewGroup, for example because it has no view yet, root stays null and no
     * error is ever found.
     */
    private ErrorViewFinder(Fragment fragment) {
        Fragment realRoot = fragment;
        Fragment parent = realRoot.getParentFragment();
        while (parent != null) {
            realRoot = parent;
            parent = realRoot.getParentFragment();
        }
        if (realRoot.getView() instanceof ViewGroup) {
            root = (ViewGroup) realRoot.getView();
        }
    }

    public boolean hasVisibleError() {
        return findVisibleError(root);
    }

    /**
     * Depth-first in child order, skipping any view that is not VISIBLE together with its whole
     * subtree. A child's own target is checked before its children, and the search stops at the
     * first error.
     */
    private boolean findVisibleError(ViewGroup root) {
        boolean hasErrors = false;
        if (root != null && isVisible(root)) {
            for (int i = 0, size = root.getChildCount(); i < size; i++) {
                View child = root.getChildAt(i);
                if (isVisible(child)) {
                    Object scrollTargetObject = child.getTag(R.id.error_scroller_target);
                    if (scrollTargetObject != null &&
                            scrollTargetObject instanceof ErrorScrollTarget) {
                        ErrorScrollTarget scrollTarget = (ErrorScrollTarget) scrollTargetObject;
                        // The cached top root is passed, not the current subtree, so the scroller
                        // can walk parents up to it while finding its scroll container.
                        if (scrollTarget.scrollToError(this.root)) {
                            hasErrors = true;
                            break;
                        }
                    }
                    if (child instanceof ViewGroup) {
                        // hasErrors is still false here, so overwriting it with the subtree result
                        // loses nothing.
                        hasErrors = findVisibleError((ViewGroup) child);
                        if (hasErrors) {
                            break;
                        }
                    }
                }
            }
        }
        return hasErrors;
    }

    private static boolean isVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
