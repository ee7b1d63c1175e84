/*
 * The positive button of the rationale dialog: sends the same PermissionRequest, with the request
 * code it already holds, to the system through dispatchRequest.
 */
package unnamed;

import android.content.DialogInterface;

final class PermissionRationaleListener implements DialogInterface.OnClickListener {

    private final PermissionHelper owner;
    private final PermissionHelper.PermissionRequest request;

    PermissionRationaleListener(PermissionHelper owner, PermissionHelper.PermissionRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.dispatchRequest(request);
    }
}
