/*
 * Forwards every camera move of the improve-location map by pushing the value 12 into that
 * fragment's result subject, the value CameraMoveResultConsumer checks for.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    private final ImproveLocationFragment.MapReadyListener parent;

    @Override
    public final void onCameraMove() {
        ImproveLocationFragment.getResultSubject(parent.fragment)
                .onNext(Integer.valueOf(12));
    }

    public CameraMoveListener(ImproveLocationFragment.MapReadyListener parent) {
        this.parent = parent;
    }
}
