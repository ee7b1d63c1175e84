/*
 * Runs the sheet's exit steps at most once. The exiting flag guards resetting the background and
 * overriding the activity's pending transition with no animation, so later runs do nothing.
 */
package unnamed;

import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

public final class TransitionOnceRunnable implements Runnable {
    private final LocationSheetFragment fragment;

    @Override
    public final void run() {
        LocationSheetFragment fragment = this.fragment;
        if (!fragment.exiting) {
            fragment.setDefaultBackground();
            fragment.getActivity()
                    .overridePendingTransition(0, 0);
            fragment.exiting = true;
        }
    }

    public TransitionOnceRunnable(LocationSheetFragment fragment) {
        this.fragment = fragment;
    }
}
