/*
 * Forwards a click to the saved-payments fragment's listener as a checkout request; that listener
 * must be set before clicks arrive.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.payment.SavedPaymentsFragment;

public final class SavedPaymentsAddClickListener implements View.OnClickListener {

    private final SavedPaymentsFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.listener.onCheckoutRequested();
    }

    public SavedPaymentsAddClickListener(SavedPaymentsFragment fragment) {
        this.fragment = fragment;
    }
}
