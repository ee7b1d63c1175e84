/*
 * Consumer that starts the fragment's address lookup for each true emission. False emissions are
 * ignored, and a null one throws when it is unboxed.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class LoadingToggleConsumer implements Consumer {

    private final LocationFieldsFragment fragment;

    @Override
    public final void accept(Object o) {
        if ((Boolean) o) {
            fragment.lookupAddress();
        }
    }

    public LoadingToggleConsumer(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
