package unnamed;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Receives the id of a location the server has deleted.
 */
public final class ManageLocationAddConsumer implements Consumer {

    private final ManageLocationFragment fragment;

    public ManageLocationAddConsumer(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        String locationId = (String) object;
        ContactLookup store = ManageLocationFragment.getLocationStore();
        // The server deleted the location; an unknown id removes nothing, but the list is still
        // redrawn.
        store.removeLocation(locationId);
        fragment.refreshLocations();
    }
}
