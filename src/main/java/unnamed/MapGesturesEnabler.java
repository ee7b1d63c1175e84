/*
 * Runnable that turns all gestures back on for the map held by a CustomMapView; that map must
 * already be set, which MapReadyCallback does, or run throws NullPointerException.
 */
package unnamed;

import com.raldador.common_ui.CustomMapView;

public final class MapGesturesEnabler implements Runnable {
    private final CustomMapView mapView;

    public MapGesturesEnabler(CustomMapView mapView) {
        this.mapView = mapView;
    }

    public final void run() {
        this.mapView.map.getUiSettings().setAllGesturesEnabled(true);
    }
}
