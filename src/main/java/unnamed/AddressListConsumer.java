/*
 * Stores each newly emitted list of address strings on the location fields fragment. When the
 * consumer was built with reloadAfterUpdate true, it then runs the fragment's address lookup.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

import java.util.ArrayList;
import java.util.List;

public final class AddressListConsumer implements Consumer {

    private final LocationFieldsFragment fragment;
    private final boolean reloadAfterUpdate;

    @Override
    public final void accept(Object o) {
        List<String> locationList = (List<String>) o;
        // The ArrayList constructor copies the list, so later changes to the emitted list do not
        // reach the fragment's field.
        fragment.addresses = new ArrayList<>(locationList);
        if (reloadAfterUpdate) {
            fragment.lookupAddress();
        }
    }

    public AddressListConsumer(LocationFieldsFragment fragment, boolean reloadAfterUpdate) {
        this.fragment = fragment;
        this.reloadAfterUpdate = reloadAfterUpdate;
    }
}
