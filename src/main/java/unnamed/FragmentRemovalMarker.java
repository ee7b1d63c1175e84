/*
 * Sets NEED_TO_BE_REMOVED to true in the bundle only when the fragment is neither on the back
 * stack nor nested in a parent fragment; otherwise the bundle is left unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentAccess;

public final class FragmentRemovalMarker {
    public static void markFragmentForRemoval(Fragment fragment, Bundle bundle) {
        if (!FragmentAccess.isInBackStack(fragment) && fragment.getParentFragment() == null) {
            bundle.putBoolean("NEED_TO_BE_REMOVED", true);
        }
    }
}
