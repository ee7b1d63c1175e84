/*
 * Static helpers that show, find and dismiss BaseDialogFragment instances by tag in a
 * FragmentManager. show can first dismiss an existing match. dismissMatching picks either the
 * single fragment under a tag or, when there is no tag, every fragment currently shown as a
 * dialog, optionally filtered by a predicate such as FragmentOwnerFilter. Dismissal always goes
 * through dismissQuietly, which clears the dialog's dismiss message and catches
 * IllegalStateException, as show also does.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

public final class DialogUtils {

    public static void show(BaseDialogFragment dialogFragment, FragmentManager fm, String tag, int flags) {

        // Only bit 1 is tested: flags 1 or 3 dismiss first, 0 or 2 do not. With a null tag, every
        // shown dialog in fm is dismissed, since no predicate is given.
        if ((flags & 1) == 1) {
            dismissMatching(fm, tag, null);
        }

        // If show throws IllegalStateException, it is caught and the dialog is simply not shown.
        try {
            dialogFragment.show(fm, tag);
        } catch (IllegalStateException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * A fragment of another type stored under the tag counts as no dialog.
     */
    public static boolean hasDialog(Fragment fragment, String tag) {
        BaseDialogFragment dialog = DialogUtils.findDialog(fragment.getFragmentManager(), tag);
        return dialog != null;
    }

    /**
     * With a null tag, only dialogs owned by this fragment or by no fragment are dismissed; with a
     * tag, the filter is not used and the tagged dialog is dismissed whoever owns it.
     */
    public static void dismissFor(Fragment fragment, String tag) {
        dismissMatching(fragment.getFragmentManager(), tag, new FragmentOwnerFilter(fragment));
    }

    /**
     * Dismisses the dialog with the given tag. Without a tag, dismisses every shown dialog
     * that passes the predicate, or all of them when the predicate is null.
     */
    @SuppressLint("RestrictedApi")
    private static void dismissMatching(FragmentManager fragmentManager, String tag, Predicate<BaseDialogFragment> predicate) {
        if (tag != null) {
            BaseDialogFragment dialog = findDialog(fragmentManager, tag);
            if (dialog != null) dismissQuietly(dialog);
        } else
            for (Fragment f : fragmentManager.getFragments()) {
                // Fragments with getShowsDialog false are embedded rather than shown as dialogs,
                // so they are skipped.
                if (f instanceof BaseDialogFragment && ((BaseDialogFragment) f).getShowsDialog()) {
                    BaseDialogFragment dialog = (BaseDialogFragment) f;
                    if (predicate == null || predicate.test(dialog)) {
                        dismissQuietly(dialog);
                    }
                }
            }
    }

    public static BaseDialogFragment findDialog(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && fragment instanceof BaseDialogFragment) {
            return (BaseDialogFragment) fragment;
        }
        return null;
    }

    private static void dismissQuietly(BaseDialogFragment dialogFragment) {
        Dialog dialog = dialogFragment.getDialog();
        if ((dialog != null)) {
            dialog.setDismissMessage(null);
        }

        try {
            dialogFragment.dismiss();
        } catch (IllegalStateException e) {
            Log.getStackTraceString(e);
        }
    }
}
