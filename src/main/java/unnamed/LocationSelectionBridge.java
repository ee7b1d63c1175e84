/*
 * Forwards a choice from the locations popup to its target fragment as an activity result, then
 * dismisses the popup window if present. The ENTER_POSTCODE entry yields result code 5 with no
 * data. Any other id yields code 4, with the id under SELECTED_LOCATION_ID.
 */
package unnamed;

import android.content.Intent;

import com.raldador.function.LocationsListPopup;

public final class LocationSelectionBridge implements LocationsListPopup.LocationsAdapter.Listener {

    private final LocationsListPopup popup;

    public LocationSelectionBridge(LocationsListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onLocationSelected(String contactId) {
        if ("ENTER_POSTCODE".equals(contactId)) {
            popup.getTargetFragment().onActivityResult(
                    popup.getTargetRequestCode(), 5, null);
        } else {
            Intent data = new Intent();
            data.putExtra("SELECTED_LOCATION_ID", contactId);
            popup.getTargetFragment().onActivityResult(
                    popup.getTargetRequestCode(), 4, data);
        }

        if (popup.popupWindow != null) {
            popup.popupWindow.dismiss();
        }
    }

}
