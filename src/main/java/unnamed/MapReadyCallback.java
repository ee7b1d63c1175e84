/*
 * Finishes MapFragment setup once the GoogleMap is available. It stores the map on both the
 * fragment and the CustomMapView, and gives the view scale and double-tap detectors built from its
 * own inner listener classes. When SHOW_REST_POSITION is set, it covers the map with a transparent
 * TouchInterceptLayout, adds a marker at the stored position and centres the camera there.
 * readyListener is told last, after all of this.
 */
package unnamed;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.raldador.common_ui.CustomMapView;

final class MapReadyCallback implements OnMapReadyCallback {

    private final MapFragment mapFragment;

    MapReadyCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public final void onMapReady(GoogleMap googleMap) {

        MapFragment fragment = this.mapFragment;
        fragment.googleMap = googleMap;
        CustomMapView mapView = this.mapFragment.mapView;
        // This is the same object as the googleMap parameter, read back from the fragment field
        // just set.
        GoogleMap map = this.mapFragment.googleMap;
        mapView.scaleDetector = new ScaleGestureDetector(mapView.getContext(), mapView.new ScaleListener());
        mapView.gestureDetector = new GestureDetector(mapView.getContext(), mapView.new DoubleTapListener());
        mapView.map = map;

        boolean showFixedMapPosition = this.mapFragment.getArguments().getBoolean("SHOW_REST_POSITION");
        if (showFixedMapPosition) {
            LayoutParams params;

            // The overlay fills the map view and sits above it, so taps reach touchListener
            // through its dispatchTouchEvent.
            FrameLayout frameLayout = fragment.new TouchInterceptLayout(fragment.getContext());
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            fragment.mapView.addView(frameLayout, params);

            LatLng mapMarkerPosition = this.mapFragment.getArguments().getParcelable("MapMarker");
            // With no stored position, the overlay is still added, but there is no marker and the
            // camera keeps its initial position.
            if (mapMarkerPosition != null) {
                BitmapDescriptor icon = null;
                try {
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.restaurant_map_ping);
                } catch (NullPointerException e) {
                    // keep the default marker icon
                }

                fragment.googleMap.addMarker(new MarkerOptions().position(mapMarkerPosition).icon(icon));
                fragment.moveCamera(mapMarkerPosition, 15.0f);
            }
        }

        // The listener is called whether or not SHOW_REST_POSITION was set.
        if (fragment.readyListener != null) {
            fragment.readyListener.onReady();
        }
    }
}
