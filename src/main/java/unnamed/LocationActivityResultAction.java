/*
 * Deferred action that forwards an activity result captured at construction to the fragment
 * LocationActivity reports as current when call runs.
 */
package unnamed;

import android.content.Intent;

import com.raldador.screen.location_change.LocationActivity;

public final class LocationActivityResultAction implements Action2 {

    private final LocationActivity activity;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public LocationActivityResultAction(LocationActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void call() {
        // The request code, result code and intent are passed through unchanged.
        activity.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
