/*
 * Func0 that reports whether the postcode validator is idle, returning the negation of isBusy as a
 * boxed Boolean, read fresh on each call.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;
import rx.functions.Func0;

public final class NotBusyCallable implements Func0 {

    private final LocationFieldsFragment fragment;

    @Override
    public final Object call() {
        return !fragment.postcodeValidator.isBusy();
    }

    public NotBusyCallable(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
