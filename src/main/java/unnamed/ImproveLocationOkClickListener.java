/*
 * Dialog button handler that hides the improve-location overlay. The which argument is ignored, so
 * every button it is set on has the same effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ImproveLocationOkClickListener implements DialogInterface.OnClickListener {
    private final ImproveLocationFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.hideOverlay();
    }

    public ImproveLocationOkClickListener(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
