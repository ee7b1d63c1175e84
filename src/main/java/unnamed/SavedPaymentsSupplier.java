package unnamed;

import com.raldador.screen.checkout.payment.SavedPaymentsFragment;

public final class SavedPaymentsSupplier implements fck {
    public static final fck INSTANCE = new SavedPaymentsSupplier();

    private SavedPaymentsSupplier() {}

    /**
     * Ignores its inputs and always returns SavedPaymentsFragment.emptyKey().
     */
    @Override public final Object a(Object[] values) {
        return SavedPaymentsFragment.emptyKey();
    }
}
