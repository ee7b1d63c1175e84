package unnamed;

final class SavedCardsSupplier implements fcf {

    private final SavedPaymentsProvider provider;

    @Override
    public final Object call() {
        // Returns the live list, not a copy, so added items land in the provider.
        return provider.savedPayments;
    }

    SavedCardsSupplier(SavedPaymentsProvider provider) {
        this.provider = provider;
    }
}
