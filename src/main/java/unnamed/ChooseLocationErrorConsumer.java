/*
 * Turns a failed location check into an error dialog on the choose location fragment. Its retry
 * button uses ChooseLocationRetryListener, which runs checkLocationAvailability again with the
 * same address and retry action.
 */
package unnamed;

import com.raldador.screen.checkout.location.ChooseLocationFragment;

public final class ChooseLocationErrorConsumer implements Consumer {

    private final ChooseLocationFragment fragment;
    private final Location2 address;
    private final Consumer retryAction;

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        FragmentAlertDialog.forFragment(fragment)
                .setTitle(2131297177)
                .setMessage(2131297176)
                .setPositiveButton(2131297041, new ChooseLocationRetryListener(fragment, address, retryAction))
                .setError(throwable)
                .show("select_address_error",
                        1);
    }

    public ChooseLocationErrorConsumer(ChooseLocationFragment fragment, Location2 address, Consumer retryAction) {
        this.fragment = fragment;
        this.address = address;
        this.retryAction = retryAction;
    }
}
