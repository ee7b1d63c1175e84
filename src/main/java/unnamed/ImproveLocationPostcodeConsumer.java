/*
 * Applies a postcode string to the improve-location screen. A valid postcode is formatted, shown
 * in the wide view and the text field, and stored on userCoordinates; null or invalid input shows
 * the small cloud and empties the field.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ImproveLocationPostcodeConsumer implements Consumer {

    private final ImproveLocationFragment fragment;

    public ImproveLocationPostcodeConsumer(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        String value = (String) object;
        if (value != null) {
            Postcode postcode = new Postcode(value);
            if (postcode.isValid()) {
                String formatted = postcode.format();
                fragment.showWidePostcode(formatted);
                fragment.postcodeEditText.setText(formatted);
                fragment.userCoordinates.postcode = postcode;
                // Only the first valid formatted value is kept as initialPostcode; later valid
                // postcodes do not overwrite it.
                if (fragment.initialPostcode == null) {
                    fragment.initialPostcode = formatted;
                }
                return;
            }
        }
        // Reached for null input or a postcode that fails isValid.
        fragment.showSmallCloud();
        fragment.postcodeEditText.getText().clear();
    }
}
