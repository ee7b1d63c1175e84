/*
 * When the map is touched, calls markPostcodeKnown on the improve-location fragment and hides the
 * soft keyboard from its postcode field, reading the fragment through the parent map listener.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ClearPostcodeCallback implements MapFragment.MapTouchListener {
    private final ImproveLocationFragment.MapReadyListener parent;

    @Override
    public final void onTouch() {
        ImproveLocationFragment.MapReadyListener parent = this.parent;
        ImproveLocationFragment.markPostcodeKnown(parent.fragment);
        KeyboardHelper.hideKeyboard(parent.fragment.postcodeEditText);
    }

    public ClearPostcodeCallback(ImproveLocationFragment.MapReadyListener parent) {
        this.parent = parent;
    }
}
