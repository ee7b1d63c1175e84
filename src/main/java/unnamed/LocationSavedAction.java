package unnamed;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

/**
 * Once the address is saved the form is done with, so the keyboard goes.
 */
public final class LocationSavedAction implements Action1<Object> {

    private final AddEditLocationFragment fragment;

    @Override
    public final void call(Object savedLocation) {
        KeyboardHelper.hide(fragment.getView());
    }

    public LocationSavedAction(AddEditLocationFragment fragment) {
        this.fragment = fragment;
    }
}
