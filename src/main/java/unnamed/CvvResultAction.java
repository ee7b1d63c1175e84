package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.raldador.screen.checkout.CvvInputDialog;

/**
 * The confirm button takes taps only while the CVV passes; otherwise they reach CvvTapListener.
 */
public final class CvvResultAction implements Action1<Boolean> {

    private final CvvInputDialog dialog;

    @Override
    public final void call(Boolean valid) {
        Button button = dialog.getAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        button.setEnabled(valid);
        button.setClickable(valid);
    }

    public CvvResultAction(CvvInputDialog dialog) {
        this.dialog = dialog;
    }
}
