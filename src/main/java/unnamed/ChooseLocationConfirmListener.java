/*
 * Confirms an address chosen from a dialog. It closes the dialog, then passes the captured address
 * to the fragment's listener through onLocationEdited.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.location.ChooseLocationFragment;

public final class ChooseLocationConfirmListener implements DialogInterface.OnClickListener {

    private final ChooseLocationFragment fragment;
    private final Location2 address;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The listener field is read at click time, not when this object is built.
        fragment.listener.onLocationEdited(address);
    }

    public ChooseLocationConfirmListener(ChooseLocationFragment fragment, Location2 address) {
        this.fragment = fragment;
        this.address = address;
    }
}
