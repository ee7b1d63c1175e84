/*
 * Reacts to values from the improve-location result subject. On 12, with a map present, it stores
 * the camera centre and zoom as the user's coordinates, then either reverse-geocodes that point or
 * falls back to the postcode typed in the field.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;
import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class CameraMoveResultConsumer implements Consumer {
    private final ImproveLocationFragment fragment;

    @Override
    public final void accept(Object newObject) {
        final ImproveLocationFragment fragment = this.fragment;
        Integer newValue = (Integer) newObject;
        MapFragment mapFragment = fragment.mapFragment;
        CameraPosition cameraPosition = null;
        // The GoogleMap may not exist yet. In that case the camera position stays null and the
        // value is ignored.
        if (mapFragment.googleMap != null) {
            cameraPosition = mapFragment.googleMap.getCameraPosition();
        }
        if (newValue.equals(12)
                && cameraPosition != null) {

            fragment.cameraPosition = cameraPosition.target;
            fragment.zoomLevel = cameraPosition.zoom;
            fragment.userCoordinates = new GeoLocation(fragment.cameraPosition.latitude, fragment.cameraPosition.longitude);

            // With postcodeKnown set and no state just restored, the new centre is
            // reverse-geocoded. Otherwise a non-empty, valid typed postcode is attached to the
            // coordinates; if there is none, the small cloud is shown. hasRestoredState is cleared
            // so the next camera move takes the normal path.
            if (fragment.postcodeKnown && !fragment.hasRestoredState) {
                fragment.subscribeToPostcode(fragment.reverseGeocode());
            }
            else {
                String input = fragment.postcodeEditText.getText()
                                                        .toString();
                Postcode postcode = new Postcode(input);
                if (!StringUtils.isEmpty((CharSequence) input) && postcode.isValid()) {
                    fragment.userCoordinates.postcode = postcode;
                    fragment.showWidePostcode(input);
                }
                else {
                    fragment.showSmallCloud();
                }
                fragment.hasRestoredState = false;
            }
        }
    }

    public CameraMoveResultConsumer(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
