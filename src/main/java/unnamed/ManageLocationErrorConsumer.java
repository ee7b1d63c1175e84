/*
 * Shows an error dialog for a failed location operation and picks its content by error type.
 */
package unnamed;

import android.text.TextUtils;

import com.raldador.screen.location.ManageLocationFragment;

public final class ManageLocationErrorConsumer implements Consumer {

    private final ManageLocationFragment fragment;
    private final String postcode;

    public ManageLocationErrorConsumer(ManageLocationFragment fragment, String postcode) {
        this.fragment = fragment;
        this.postcode = postcode;
    }

    @Override
    public final void accept(Object object) {
        Throwable error = (Throwable) object;
        // For API errors, the server messages are joined with newlines; for example, two messages
        // become two lines.
        if (ApiErrorChecks.isApiError(error)) {
            String message = TextUtils.join("\n", ApiError.extractMessages(((ApiErrorException) error).errors));
            // An empty message list joins to an empty string, so a fixed string resource is shown
            // in its place.
            String shownMessage = TextUtils.isEmpty(message) ? fragment.getString(2131296685) : message;
            // The positive button has no listener attached.
            FragmentAlertDialog.with(fragment).title(2131296686).message(shownMessage).positiveButton(2131296904, null).show();
        } else {
            // Other errors offer a retry that deletes the same location again.
            FragmentAlertDialog.with(fragment).title(2131296684).message(2131296683)
                    .positiveButton(2131297041, new ManageLocationRetryListener(fragment, postcode)).error(error).show();
        }
    }
}
