/*
 * Dialog button handler that opens the feedback screen for the activity it was built with,
 * whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * On click listener for feedback button
 */
final class FeedbackClickListener implements DialogInterface.OnClickListener {

    private final FragmentActivity activity;

    FeedbackClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLifecycleTracker.openFeedbackPage(activity);
    }

}
