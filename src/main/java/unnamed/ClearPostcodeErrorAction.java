package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class ClearPostcodeErrorAction implements fca {

    private final LocationFieldsFragment fragment;

    @Override
    public final void call() {
        // Null removes the error, including the blank one set by PostcodeErrorConsumer.
        fragment.postcodeInputLayout.setError(null);
    }

    public ClearPostcodeErrorAction(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
