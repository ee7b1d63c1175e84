package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;

public final class PaymentsActivityCall implements Action2
{
    private final ManagePaymentsFragment fragment;
    
    public PaymentsActivityCall(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Reads the host activity only when invoked, then hands the fragment and that activity to
     * ActivityProgress.
     */
    @Override
    public void call() {
        final ManagePaymentsFragment fragment = this.fragment;
        ActivityProgress.apply(fragment, fragment.getActivity());
    }
}
