/*
 * Runnable that geocodes the postcode text in the improve-location field at the moment it runs,
 * not when it is created. It passes the result to subscribeToLocation.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

final class SearchPostcodeRunnable implements Runnable {
    private final ImproveLocationFragment fragment;

    @SuppressWarnings("unused")
    @Override
    public final void run() {
        final ImproveLocationFragment fragment = this.fragment;
        fragment.subscribeToLocation(fragment.geocodePostcode(fragment.postcodeEditText.getText()
                                                                                        .toString()));
    }

    SearchPostcodeRunnable(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
