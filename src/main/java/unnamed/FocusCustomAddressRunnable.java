/*
 * Runnable that requests focus on the fragment's custom address field, then asks KeyboardHelper to
 * show the keyboard for that field. When the field is null, both steps are skipped.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class FocusCustomAddressRunnable implements Runnable {

    private final LocationFieldsFragment fragment;

    @Override
    public final void run() {
        if (fragment.customAddressEditText != null) {
            fragment.customAddressEditText.requestFocus();
            KeyboardHelper.showKeyboard(fragment.customAddressEditText);
        }
    }

    public FocusCustomAddressRunnable(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
