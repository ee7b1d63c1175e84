/*
 * A stateless FuncN shared through INSTANCE that ignores whatever values it is given and returns
 * SavedPaymentsFragment.emptyKey().
 */
package unnamed;

import com.raldador.screen.checkout.payment.SavedPaymentsFragment;
import rx.functions.FuncN;

public final class SavedPaymentsSupplier implements FuncN {
    public static final FuncN INSTANCE = new SavedPaymentsSupplier();

    private SavedPaymentsSupplier() {}

    @Override public final Object call(Object[] values) {
        return SavedPaymentsFragment.emptyKey();
    }
}
