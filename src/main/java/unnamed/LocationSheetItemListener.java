/*
 * Adapter click callback that passes the tapped PaymentSource unchanged to onLocationSelected on
 * the sheet's listener field, which is read at click time rather than when the callback is built.
 */
package unnamed;

import com.raldador.screen.location_change.location_sheet.LocationSheetAdapter;
import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

public final class LocationSheetItemListener implements LocationSheetAdapter.OnSourceClickListener {
    private final LocationSheetFragment fragment;

    @Override
    public final void onSourceClick(PaymentSource source) {
        fragment.listener.onLocationSelected(source);
    }

    public LocationSheetItemListener(LocationSheetFragment fragment) {
        this.fragment = fragment;
    }
}
