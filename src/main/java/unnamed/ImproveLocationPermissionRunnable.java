/*
 * Runnable that requests fine location permission through the PermissionHelper found for the
 * fragment's activity. An ImproveLocationPermissionCallback bound to the fragment receives the
 * result.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;
import com.raldador.screen.location_change.autolocate.ImproveLocationPermissionCallback;

public final class ImproveLocationPermissionRunnable implements Runnable {

    private final ImproveLocationFragment fragment;

    public ImproveLocationPermissionRunnable(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PermissionHelper.PermissionRequest builder = PermissionHelper.find(fragment.getActivity()).newRequest()
                .addPermission("android.permission.ACCESS_FINE_LOCATION");
        // The callback is assigned before request() is called, so it is in place when the request
        // is sent.
        builder.callback = new ImproveLocationPermissionCallback(fragment);
        builder.request();
    }
}
