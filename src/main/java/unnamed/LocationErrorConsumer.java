/*
 * Error handler that passes the received Throwable to showConversionError, with a
 * RefreshMapRunnable as the retry action; that runnable calls reverseGeocode again.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class LocationErrorConsumer implements Consumer {
    private final ImproveLocationFragment fragment;

    @Override
    public final void accept(Object object) {
        final ImproveLocationFragment fragment = this.fragment;
        Throwable error = (Throwable) object;
        fragment.showConversionError(error, new RefreshMapRunnable(fragment));
    }

    public LocationErrorConsumer(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
