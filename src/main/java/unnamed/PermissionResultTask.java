/*
 * Delivers one system permission result to its callback, walking permissions and grantResults as
 * parallel arrays. Example: [CAMERA, LOCATION] with [GRANTED, DENIED] calls
 * onPermissionGranted(CAMERA), then onPermissionDenied(). Empty arrays, which Android passes when
 * a request is interrupted, call nothing.
 */
package unnamed;

import android.content.pm.PackageManager;

final class PermissionResultTask implements Action2 {

    private final PermissionHelper helper;
    private final String[] permissions;
    private final int[] grantResults;
    private final PermissionHelper.PermissionCallback callback;

    PermissionResultTask(PermissionHelper helper,
                         String[] permissions,
                         int[] grantResults,
                         PermissionHelper.PermissionCallback callback) {
        this.helper = helper;
        this.permissions = permissions;
        this.grantResults = grantResults;
        this.callback = callback;
    }

    @Override
    public final void call() {
        final PermissionHelper helper = this.helper;
        final String[] permissions = this.permissions;
        final int[] grantResults = this.grantResults;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                this.callback.onPermissionGranted(permissions[i]);
            } else {
                // Denied with "never ask again": remember it.
                if (!helper.shouldShowRequestPermissionRationale(permission)) {
                    helper.setAskedBefore(permission, true);
                }
                this.callback.onPermissionDenied();
            }
        }
    }
}
