/*
 * Click handler that empties the location sheet's postcode field by setting its text to null,
 * which a TextView shows as empty text.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

public final class ClearPostcodeClickListener implements View.OnClickListener {
    private final LocationSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.postcodeEditText.setText(null);
    }

    public ClearPostcodeClickListener(LocationSheetFragment fragment) {
        this.fragment = fragment;
    }
}
