/*
 * Runnable that opens the soft keyboard on the improve-location postcode field through
 * KeyboardHelper. It does no timing of its own and acts whenever it is run.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ShowPostcodeKeyboardDelayedTask implements Runnable {
    private final ImproveLocationFragment fragment;

    @Override
    public final void run() {
        KeyboardHelper.showKeyboard(fragment.postcodeEditText);
    }

    public ShowPostcodeKeyboardDelayedTask(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
