package unnamed;

import com.raldador.screen.checkout.payment.new_card.NewCardFragment;

/**
 * The card can be submitted only while every field passes; taps on the disabled button reach
 * SubmitClickAction.
 */
public final class ValidatorsHandler implements Consumer<Boolean> {

    private final NewCardFragment fragment;

    @Override
    public final void accept(Boolean valid) {
        fragment.submitButton.setEnabled(valid);
        fragment.submitButton.setClickable(valid);
    }

    public ValidatorsHandler(NewCardFragment fragment) {
        this.fragment = fragment;
    }
}
