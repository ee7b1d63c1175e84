/*
 * Listener for the retry button of the generic error dialog that CheckoutErrorConsumer builds. Any
 * click calls the fragment's onDismissed, whatever the dialog or button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

final class CheckoutRetryDialogListener implements DialogInterface.OnClickListener {

    private final CheckoutFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.onDismissed();
    }

    CheckoutRetryDialogListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
