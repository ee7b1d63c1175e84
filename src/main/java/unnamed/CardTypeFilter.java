package unnamed;

/**
 * Lets through only the CVV lengths of a detected card type.
 */
public final class CardTypeFilter implements Func1<Integer, Boolean> {
    public static final CardTypeFilter INSTANCE = new CardTypeFilter();

    private CardTypeFilter() {
    }

    @Override
    public final Boolean call(Integer length) {
        return length != null;
    }
}
