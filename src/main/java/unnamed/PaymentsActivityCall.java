package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;

public final class PaymentsActivityCall implements Action2
{
    private final ManagePaymentsFragment fragment;
    
    public PaymentsActivityCall(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Reads the host activity only when invoked, then shows the progress dialog for the fragment
     * and that activity.
     */
    @Override
    public void call() {
        final ManagePaymentsFragment fragment = this.fragment;
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
