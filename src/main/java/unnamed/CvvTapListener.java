package unnamed;

import android.view.View;

import com.raldador.screen.checkout.CvvInputDialog;

/**
 * A tap on the disabled confirm button: the CVV is checked, and shaken when it fails.
 */
public final class CvvTapListener implements View.OnClickListener {

    private final CvvInputDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.checkValidity();
    }

    public CvvTapListener(CvvInputDialog dialog) {
        this.dialog = dialog;
    }
}
