package unnamed;

import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * Once the card type first sets the CVV length, a CVV typed before is checked again against it.
 */
public final class ValidationResultHandler implements Func1<Integer, Integer> {

    private final NewCardFieldsFragment fragment;

    @Override
    public final Integer call(Integer length) {
        if (fragment.cvvValidator != null) {
            fragment.cvvValidator.reset();
        }
        return length;
    }

    public ValidationResultHandler(NewCardFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
