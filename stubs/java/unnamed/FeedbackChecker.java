// Stand-in for the beta-feedback SDK's check for a pending feedback request (the SDK is not
// served): no feedback campaign comes from a server here, so no request is ever pending and the
// callback is never asked.
package unnamed;

import android.content.Context;

public final class FeedbackChecker {

    private FeedbackChecker() {
    }

    public static void check(Context context, AppConfig config, FeedbackCallback callback) {
        // nothing pending
    }
}
