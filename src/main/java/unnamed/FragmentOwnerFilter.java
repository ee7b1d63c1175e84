/*
 * Predicate used by DialogUtils.dismissFor to pick the dialogs that belong to one fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;

final class FragmentOwnerFilter implements Predicate {

    private final Fragment owner;

    FragmentOwnerFilter(Fragment fragment) {
        this.owner = fragment;
    }

    public final boolean test(Object object) {
        Fragment fragment = this.owner;
        BaseDialogFragment dialogFragment = (BaseDialogFragment) object;
        // Owners are compared by identity. A dialog with no recorded owner matches any fragment,
        // and a non-BaseDialogFragment argument throws ClassCastException.
        return dialogFragment.targetFragment == null || dialogFragment.targetFragment == fragment;
    }
}
