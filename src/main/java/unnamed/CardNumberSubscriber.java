package unnamed;

import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * Run when the form's subscriptions end: takes the card number formatter off its field.
 */
public final class CardNumberSubscriber implements Action0 {

    private final NewCardFieldsFragment fragment;

    private final CardNumberFormatter formatter;

    @Override
    public final void call() {
        fragment.cardNumberEditText.removeTextChangedListener(formatter);
    }

    public CardNumberSubscriber(NewCardFieldsFragment fragment, CardNumberFormatter formatter) {
        this.fragment = fragment;
        this.formatter = formatter;
    }
}
