/*
 * Tracks outstanding requests for one shared, non-cancelable progress dialog, keyed by tags the
 * callers supply. show builds the dialog only when the first tag arrives and records the tag in a
 * list. hide and hideAll remove tags and dismiss the dialog once its list is empty. A second list
 * of pending requests, with its own dialog reference, is cleared the same way. All state is
 * static, so every caller shares one dialog and one set of requests.
 */
package unnamed;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to control the progress-dialog of "application interface"
 * (including but not limited to 'activities' and 'views', etc).
 * <p>This tool helps to track the progress dialog service request
 * and make sure the progress dialog is always in correct state</p>
 */
public final class ActivityNavigator {

    /**
     * A null activity is ignored and its tag is not recorded, so a later hide for that tag finds
     * nothing to remove.
     */
    public static void show(Object tag, FragmentActivity activity) {
        if (activity == null)
            return;

        // The dialog is built only for the first outstanding request; e.g. show(a) then show(b)
        // builds one dialog and records two tags, and the dialog stays up until both are hidden.
        if (showRequests.size() == 0) {
            ProgressDialogBuilder builder = ProgressDialogFragment.progressWithActivity(activity).withTitle("").withLoadingMessage();
            builder.progressParams.indeterminate = true;
            progressDialog = builder.notCancelable().showProgress();
        }

        // Duplicate tags are kept, so each show needs its own hide.
        showRequests.add(tag);
        log("show", tag);
    }

    public static void hide(Object tag) {
        // ArrayList.remove drops only the first equal tag; if showRequests has none, the first
        // pending request with a matching tag (null matches null) is removed instead.
        if (!showRequests.remove(tag)) {
            Iterator<PendingRequest> iterator = pendingRequests.iterator();
            while (iterator.hasNext()) {
                PendingRequest pending = iterator.next();
                boolean match = tag == null ? (pending.tag == null) : tag.equals(pending.tag);
                if (match) {
                    iterator.remove();
                    dismissIfEmpty(pendingRequests, pendingProgressDialog);
                    break;
                }
            }
        } else {
            dismissIfEmpty(showRequests, progressDialog);
        }
        log("hide", tag);
    }

    public static void hideAll(Object tag) {
        // Unlike hide, this removes every occurrence of the tag from both lists, so a tag shown
        // three times is cleared in one call.
        CollectionUtils2.removeMatching(showRequests, o -> tag == null ? (o == null) : tag.equals(o));
        dismissIfEmpty(showRequests, progressDialog);

        CollectionUtils2.removeMatching(pendingRequests, pendingRequest -> tag == null ? (pendingRequest.tag == null) : tag.equals(pendingRequest.tag));
        dismissIfEmpty(pendingRequests, pendingProgressDialog);

        log("hideAll", tag);
    }

    /**
     * Does nothing while any request remains in the list or while no dialog reference is held.
     */
    private static <T> void dismissIfEmpty(List<T> taskList, ProgressDialogFragment fragment) {
        if (fragment != null && (taskList.size() == 0)) {
            Dialog dialog = fragment.getDialog();
            // Clearing the dismiss message first means no message is sent when the dialog goes
            // away.
            if (dialog != null)
                dialog.setDismissMessage(null);
            fragment.dismiss();
        }
    }

    private static void log(String message, Object object) {
        String name = (object == null ? "null" : object.getClass().getSimpleName());
        String msg = String.format("%s, waiterCnt=%d tag= %s", message, showRequests.size() + pendingRequests.size(), name);
    }

    static final class PendingRequest {
        Object tag;
    }

    private static ArrayList<Object> showRequests = new ArrayList<>();
    private static ArrayList<PendingRequest> pendingRequests = new ArrayList<>();

    private static ProgressDialogFragment pendingProgressDialog = null;
    private static ProgressDialogFragment progressDialog = null;
}
