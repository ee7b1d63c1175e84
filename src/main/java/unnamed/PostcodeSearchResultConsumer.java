/*
 * Handles the outcome of a postcode search on the improve-location screen. On false, it calls
 * hasVisibleError and, when clearOnFailure is set, tracks a location prompt. On true, it logs an
 * analytics event if the postcode was changed, then hands a postcode to the host as a
 * PaymentSource.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class PostcodeSearchResultConsumer implements Consumer {
    private final ImproveLocationFragment fragment;
    private final boolean clearOnFailure;

    @Override
    public final void accept(Object object) {
        ImproveLocationFragment fragment = this.fragment;
        boolean clearOnFailure = this.clearOnFailure;
        Boolean result = (Boolean) object;
        if (!result) {
            ErrorViewFinder.create(fragment)
                           .hasVisibleError();

            if (clearOnFailure) {
                LocationPrompt.track(fragment.getContext());
            }

            return;
        }

        String currentPostcode = fragment.postcodeEditText.getText()
                                                          .toString();
        // The event fires when there was no initial postcode, or when the field text differs from
        // it, for example an initial value that was edited before searching.
        if (fragment.initialPostcode == null || !fragment.initialPostcode.equals(currentPostcode)) {
            Analytics2.trackSimpleEvent(fragment.getContext(),
                                           "map_adjustment_search.executed");
        }

        boolean postcodeMatch = false;
        // The stored coordinates are used only when their postcode equals the field text exactly.
        // Otherwise the field text alone is sent to the host.
        if (fragment.userCoordinates != null && fragment.userCoordinates.postcode != null) {
            String savedPostcode = fragment.userCoordinates.postcode.value;
            if (savedPostcode != null && savedPostcode.equals(currentPostcode)) {
                postcodeMatch = true;
            }
        }

        if (postcodeMatch) {
            String postcodeValue = fragment.userCoordinates.postcode.value;
            UserTagger.setTag("zipcode", postcodeValue);
            // A matched postcode is also tagged and saved with its longitude and latitude as
            // tracking values before the host receives it.
            PreferenceFile.TRACKING.getPrefsEditor(fragment.getActivity())
                    .putString("locationLon", String.valueOf(fragment.userCoordinates.longitude))
                    .putString("locationLat", String.valueOf(fragment.userCoordinates.latitude))
                    .putString("locationArea", postcodeValue)
                    .commit();
            fragment.host.onLocationSelected(new PaymentSource(null, postcodeValue));
        }
        else {
            fragment.host.onLocationSelected(new PaymentSource(null, currentPostcode));
        }
    }

    public PostcodeSearchResultConsumer(ImproveLocationFragment fragment, boolean clearOnFailure) {
        this.fragment = fragment;
        this.clearOnFailure = clearOnFailure;
    }
}
