package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class FragmentRemovalMarker {
    public static void markFragmentForRemoval(Fragment fragment, Bundle bundle) {
        // Flags only top-level fragments that are not in the back stack.
        if (!fragment.isInBackStack() && fragment.getParentFragment() == null) {
            bundle.putBoolean("NEED_TO_BE_REMOVED", true);
        }
    }
}
