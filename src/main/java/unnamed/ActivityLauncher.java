package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Used to start activities with custom transition animations.
 */
public final class ActivityLauncher {

    /**
     * Starts a new activity with default animation
     */
    public static void startActivityAnimated(Activity activity, Intent i) {
        // If starting with the transition options throws for any reason, the activity is still
        // started plainly, just without the custom animation.
        try {
            ActivityTransitions.startActivity(
                    activity,
                    i,
                    ActivityOptionsCompat.makeCustomAnimation(activity,
                            R.anim.open_activity_enter, R.anim.open_activity_exit)
                            .toBundle()
            );
        } catch (Exception e) {
            activity.startActivity(i);
        }
    }

    /**
     * Starts a new activity with custom animation defined by the passed options bundle
     */
    public static void startActivityWithOptions(Activity activity, Intent i, Bundle options) {
        try {
            ActivityTransitions.startActivity(activity, i, options);
        } catch (Exception e) {
            // Passing zero for both animations turns off the pending transition on the fallback
            // path.
            activity.startActivity(i);
            activity.overridePendingTransition(0, 0);
        }
    }
}
