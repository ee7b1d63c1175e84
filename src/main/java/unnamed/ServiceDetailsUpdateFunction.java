/*
 * Applies a newly received service id. The captured address goes into the current session under
 * the old location id, the fragment's location takes the new id, and app state gets the address,
 * with the id as its price nonce.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.ServiceDetailsFragment;

public final class ServiceDetailsUpdateFunction implements Function {

    private final ServiceDetailsFragment fragment;
    private final Location2 address;

    @Override
    public final Object apply(Object o) {
        String serviceId = (String) o;
        UserSession session = UserSession.getCurrent();
        // This must run before the next line, because it reads the location id that line replaces.
        session.location.addLocation(address, fragment.location.locationId);
        fragment.location.locationId = serviceId;
        ServiceDetailsFragment.getAppState().location = address;
        ServiceDetailsFragment.getAppState().priceInfo.nonce = serviceId;
        return null;
    }

    public ServiceDetailsUpdateFunction(ServiceDetailsFragment fragment, Location2 address) {
        this.fragment = fragment;
        this.address = address;
    }
}
