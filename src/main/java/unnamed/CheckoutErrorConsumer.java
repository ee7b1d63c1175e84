/*
 * Shows a dialog on the checkout fragment for a failed checkout. A Location2.LocationError gets a
 * fixed alert with one button. Any other error gets the default-text dialog, whose retry button
 * calls the fragment's onDismissed through CheckoutRetryDialogListener.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

public final class CheckoutErrorConsumer implements Consumer {

    private final CheckoutFragment fragment;

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        if (error instanceof Location2.LocationError) {
            AlertDialogFragment.withFragment(fragment)
                    .setTitle(2131296522)
                    .setMessage(2131296521)
                    .setPositiveButton(2131296904, null)
                    .show();
        } else {
            FragmentAlertDialog.forFragment(fragment)
                    .useDefaultTexts()
                    .setPositiveButton(2131297041, new CheckoutRetryDialogListener(fragment))
                    .setError(error instanceof EmptyIdException ? (EmptyIdException) error : null)
                    .show();
        }
    }

    public CheckoutErrorConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
