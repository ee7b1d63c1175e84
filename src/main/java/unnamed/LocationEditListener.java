package unnamed;

import com.raldador.screen.checkout.location.ChooseLocationFragment;
import com.raldador.screen.checkout.location.LocationsAdapter;

/**
 * The edit button of a saved address opens it in the address form.
 */
public final class LocationEditListener implements LocationsAdapter.EditListener {

    private final ChooseLocationFragment fragment;

    @Override
    public final void onEdit(Location2 location) {
        fragment.listener.onLocationSelected(location);
    }

    public LocationEditListener(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }
}
