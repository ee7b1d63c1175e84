/*
 * Runnable that shows the soft keyboard for the improve-location postcode field via
 * KeyboardHelper, reading the field when run.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ShowPostcodeKeyboardTask implements Runnable {
    private final ImproveLocationFragment fragment;

    @Override
    public final void run() {
        KeyboardHelper.showKeyboard(fragment.postcodeEditText);
    }

    public ShowPostcodeKeyboardTask(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
