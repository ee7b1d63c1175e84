/*
 * Dialog button handler that passes its Runnable to ImproveLocationFragment.runAction on each
 * press, ignoring which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    private final Runnable action;

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImproveLocationFragment.runAction(action);
    }
}
