package unnamed;

final class SavedPayPalSupplier implements fcf {

    private final SavedPaymentsProvider provider;

    @Override
    public final Object call() {
        // Returns the live list, not a copy, so added items land in the provider.
        return provider.savedPayments;
    }

    SavedPayPalSupplier(SavedPaymentsProvider provider) {
        this.provider = provider;
    }
}
