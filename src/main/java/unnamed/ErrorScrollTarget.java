package unnamed;

import android.view.ViewGroup;

/**
 * Allows for views to be attached to UI elements to check if that UI element has an error, and handle it
 * accordingly
 */
interface ErrorScrollTarget {

    /**
     *
     * @return True if there is an error, false otherwise
     */
    boolean scrollToError(ViewGroup root);
}
