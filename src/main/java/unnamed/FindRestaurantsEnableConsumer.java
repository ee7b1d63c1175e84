/*
 * Receives a Boolean validity flag for the typed postcode and sets the find-restaurants button's
 * enabled and clickable state to match. It then either geocodes the typed postcode or shows the
 * small cloud, depending on postcodeKnown.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class FindRestaurantsEnableConsumer implements Consumer {
    private final ImproveLocationFragment fragment;

    @Override
    public final void accept(Object object) {
        ImproveLocationFragment fragment = this.fragment;
        Boolean valid = (Boolean) object;

        fragment.findRestaurantsButton.setEnabled(valid);
        fragment.findRestaurantsButton.setClickable(valid);
        // With postcodeKnown unset, a valid entry is geocoded unless state was just restored, and
        // an invalid one shows the small cloud. With it set, only an invalid entry acts, showing
        // the cloud and also hiding the keyboard.
        if (!fragment.postcodeKnown) {
            if (valid) {
                if (!fragment.hasRestoredState) {
                    fragment.subscribeToLocation(fragment.geocodePostcode(fragment.postcodeEditText.getText()
                                                                                                   .toString()));
                }
            }
            else {
                fragment.showSmallCloud();
            }
        }
        else {
            if (!valid) {
                fragment.showSmallCloud();
                KeyboardHelper.hideKeyboard(fragment.postcodeEditText);
            }
        }
    }

    public FindRestaurantsEnableConsumer(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
