package unnamed;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

/**
 * Hands the saved location to the host, which closes the add/edit screen.
 */
public final class SaveSuccessConsumer implements Consumer {
    private final AddEditLocationFragment fragment;

    public SaveSuccessConsumer(AddEditLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object location) {
        fragment.listener.onLocationSaved((Location2) location);
    }
}
