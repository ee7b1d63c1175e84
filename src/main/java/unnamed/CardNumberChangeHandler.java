package unnamed;

/**
 * Detects the card type as the number is typed, and reports it when it changes.
 */
public final class CardNumberChangeHandler implements Action1<CharSequence> {

    private final CardTypeSource source;

    private CardType lastType;

    @Override
    public final void call(CharSequence text) {
        CardType type = CardType.fromNumber(text.toString().replace(" ", ""));
        if (type != lastType) {
            lastType = type;
            source.cardTypes.onNext(type);
        }
    }

    public CardNumberChangeHandler(CardTypeSource source) {
        this.source = source;
    }
}
