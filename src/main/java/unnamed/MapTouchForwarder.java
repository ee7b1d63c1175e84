/*
 * Passes CustomMapView touch callbacks on to the fragment's touchListener. It reads the field on
 * each call, so a listener set later is still reached, and it does nothing while the field is
 * null.
 */
package unnamed;

import com.raldador.common_ui.CustomMapView;

final class MapTouchForwarder implements CustomMapView.TouchListener {
    private final MapFragment mapFragment;

    MapTouchForwarder(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public final void onTouched() {
        MapFragment fragment = this.mapFragment;
        if (fragment.touchListener != null) {
            fragment.touchListener.onTouch();
        }
    }
}
