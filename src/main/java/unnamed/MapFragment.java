/*
 * Fragment that shows one location on a CustomMapView, passes its lifecycle on to that view, and
 * exposes the map once it is ready. newInstance stores map options, the marker position and a
 * display flag in the arguments. onCreateView inflates the map view and registers
 * MapTouchForwarder for touches and MapReadyCallback, which fills in googleMap and may add a
 * marker and a touch overlay. Callers set readyListener and touchListener directly; both are
 * optional and are checked for null before use. googleMap is null until the callback runs and
 * again after onDetach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.raldador.common_ui.CustomMapView;

public final class MapFragment extends Fragment {
    public GoogleMap googleMap;
    CustomMapView mapView;
    public MapReadyListener readyListener;
    public MapTouchListener touchListener;

    /**
     * Reports both ACTION_DOWN and ACTION_UP to touchListener, so one tap gives two onTouch calls,
     * while moves and cancels are not reported. Each event still goes through the normal
     * FrameLayout dispatch.
     */
    final class TouchInterceptLayout extends FrameLayout {

        TouchInterceptLayout(Context context) {
            super(context);
        }

        public final boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                        if (touchListener != null) {
                            touchListener.onTouch();
                        }
                    break;

                case MotionEvent.ACTION_UP:
                        if (touchListener != null) {
                            touchListener.onTouch();
                        }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public interface MapReadyListener {
        void onReady();
    }

    public interface MapTouchListener {
        void onTouch();
    }

    /**
     * Zoom 15 is used both for the initial camera and for the later moveCamera in
     * MapReadyCallback. Compass, rotate and tilt gestures are turned off, and SHOW_REST_POSITION
     * later decides whether the overlay and marker are added.
     */
    public static MapFragment newInstance(LatLng mapMarkerPosition, boolean showRestPositionInsteadOfLatLng) {
        CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(mapMarkerPosition, 15.0f);

        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.mapType(GoogleMap.MAP_TYPE_NORMAL)
                .compassEnabled(false)
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false)
                .camera(cameraPosition);


        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();

        args.putParcelable("MapOptions", googleMapOptions);
        args.putParcelable("MapMarker", mapMarkerPosition);
        args.putBoolean("MapShowMarker", true);
        args.putBoolean("SHOW_REST_POSITION", showRestPositionInsteadOfLatLng);
        fragment.setArguments(args);

        return fragment;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance, so the previous map view is destroyed
        // before a new one is inflated.
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        this.mapView = (CustomMapView) inflater.inflate(R.layout.fragment_restaurant_location, container, false);
        this.mapView.onCreate(savedInstanceState);
        this.mapView.setExtraTouchListener(new MapTouchForwarder(this));
        this.mapView.getMapAsync(new MapReadyCallback(this));
        return this.mapView;
    }

    /**
     * onResume, onPause, onLowMemory and onDestroy pass the call to mapView, so they assume
     * onCreateView has already created it.
     */
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    public final void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    public final void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    public final void onDetach() {
        // Only the map reference is cleared here; mapView is kept until onDestroy or the next
        // onCreateView.
        this.googleMap = null;
        super.onDetach();
    }

    public final void moveCamera(LatLng latLng, float zoom) {
        // Calls made before the map is ready, after detach, or with a null position are silently
        // ignored.
        if (googleMap != null && latLng != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            googleMap.moveCamera(update);
        }
    }
}
