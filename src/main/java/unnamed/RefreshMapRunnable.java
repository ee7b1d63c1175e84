/*
 * Retry action built by LocationErrorConsumer. Running it passes a fresh reverseGeocode result of
 * the improve-location screen to subscribeToPostcode.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

final class RefreshMapRunnable implements Runnable {
    private final ImproveLocationFragment fragment;

    @Override
    public final void run() {
        final ImproveLocationFragment fragment = this.fragment;
        fragment.subscribeToPostcode(fragment.reverseGeocode());
    }

    RefreshMapRunnable(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
