/*
 * When called, passes the saved-payments fragment and its activity to ActivityNavigator.show.
 */
package unnamed;

import com.raldador.screen.checkout.payment.SavedPaymentsFragment;
import rx.functions.Action0;

public final class SavedPaymentsActivityCallback implements Action0 {

    private final SavedPaymentsFragment fragment;

    @Override
    public final void call() {
        SavedPaymentsFragment fragment = this.fragment;
        // getActivity returns null once the fragment is detached, so this must run while it is
        // attached.
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public SavedPaymentsActivityCallback(SavedPaymentsFragment fragment) {
        this.fragment = fragment;
    }
}
