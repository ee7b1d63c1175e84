/*
 * Action that removes the error from the postcode input layout by setting it to null, clearing the
 * blank error that PostcodeErrorConsumer sets.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;
import rx.functions.Action0;

public final class ClearPostcodeErrorAction implements Action0 {

    private final LocationFieldsFragment fragment;

    @Override
    public final void call() {
        fragment.postcodeInputLayout.setError(null);
    }

    public ClearPostcodeErrorAction(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
