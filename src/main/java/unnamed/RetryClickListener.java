/*
 * Retry button handler that reloads the last order, deferred to onResume if the fragment isn't
 * resumed.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    private final LastOrderFragment fragment;

    RetryClickListener(LastOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.reload();
    }

}
