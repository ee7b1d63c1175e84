package android.support.v4.app;

import android.os.Bundle;

/**
 * Reads the fragment state that Fragment keeps package-private.
 */
public final class FragmentAccess {

    private FragmentAccess() {
    }

    public static boolean isInBackStack(Fragment fragment) {
        return fragment.isInBackStack();
    }

    /**
     * The state a restored fragment was created from; null once its activity is created.
     */
    public static Bundle savedState(Fragment fragment) {
        return fragment.mSavedFragmentState;
    }
}
