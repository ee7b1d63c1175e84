/*
 * Applies a floating-window toggle broadcast to the owner's activity: shown sets
 * SOFT_INPUT_ADJUST_NOTHING, and hidden restores the mode the owner saved in onCreate. Other
 * actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

final class FloatingToggleReceiver extends BroadcastReceiver {

    final FloatingWindowObserver owner;

    FloatingToggleReceiver(FloatingWindowObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_FLOATING_WINDOW_TOGGLE".equals(action)) {
            String resId = "EXTRA_FLOATING_WINDOW_SHOWN";
            // A missing extra counts as hidden, so the saved mode is restored.
            boolean shown = intent.getBooleanExtra(resId, false);
            int softInputMode;
            // While a floating window is shown the underlying window must not resize.
            if (shown) {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            } else {
                softInputMode = owner.savedSoftInputMode;
            }

            FragmentActivity activity = owner.getActivity();
            // getActivity must be non-null here; the owner registers this receiver only between
            // its onStart and onStop.
            activity.getWindow().setSoftInputMode(softInputMode);
        }
    }
}
