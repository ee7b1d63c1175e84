package unnamed;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

/**
 * The address can be saved only while its fields pass; taps on the disabled button still reach
 * SubmitClickListener, which shows what fails.
 */
public final class PaymentDetailsConsumer implements Consumer<Boolean> {

    private final AddEditLocationFragment fragment;

    @Override
    public final void accept(Boolean valid) {
        fragment.bottomSubmitButton.setEnabled(valid);
        fragment.bottomSubmitButton.setClickable(valid);
    }

    public PaymentDetailsConsumer(AddEditLocationFragment fragment) {
        this.fragment = fragment;
    }
}
