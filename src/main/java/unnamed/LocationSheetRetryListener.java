/*
 * Click handler that calls onLocateMe on the location sheet's listener. The field is read on each
 * click, so a listener assigned later is still used.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

public final class LocationSheetRetryListener implements View.OnClickListener {
    private final LocationSheetFragment fragment;

    @SuppressWarnings("Convert2Lambda")
    @Override
    public final void onClick(View view) {
        fragment.listener.onLocateMe();
    }

    public LocationSheetRetryListener(LocationSheetFragment fragment) {
        this.fragment = fragment;
    }
}
