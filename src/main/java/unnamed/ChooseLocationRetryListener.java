/*
 * Retry handler for the location error dialog. Any click starts the availability check again with
 * the address and retry action captured when the dialog was built, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.location.ChooseLocationFragment;

final class ChooseLocationRetryListener implements DialogInterface.OnClickListener {

    private final ChooseLocationFragment fragment;
    private final Location2 address;
    private final Consumer retryAction;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.checkLocationAvailability(address, retryAction);
    }

    ChooseLocationRetryListener(ChooseLocationFragment fragment, Location2 address, Consumer retryAction) {
        this.fragment = fragment;
        this.address = address;
        this.retryAction = retryAction;
    }
}
