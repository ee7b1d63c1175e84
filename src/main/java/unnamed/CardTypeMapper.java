package unnamed;

import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * Maps the detected card type to the number of CVV digits it takes; none for no number yet.
 */
public final class CardTypeMapper implements Func1<CardType, Integer> {

    private final NewCardFieldsFragment fragment;

    @Override
    public final Integer call(CardType cardType) {
        return cardType == CardType.EMPTY ? null : cardType.cvcLength;
    }

    public CardTypeMapper(NewCardFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
