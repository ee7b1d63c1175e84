package unnamed;

import rx.functions.Func0;

/**
 * Returns the same savedPayments list as the cards supplier, so PAY_PAL entries land after any
 * cards.
 */
final class SavedPayPalSupplier implements Func0 {

    private final SavedPaymentsProvider provider;

    @Override
    public final Object call() {
        return provider.savedPayments;
    }

    SavedPayPalSupplier(SavedPaymentsProvider provider) {
        this.provider = provider;
    }
}
