/*
 * Click listener that passes its stored Subscriber to PostcodeInputDialog.cancelPending on every
 * click; the view is ignored.
 */
package unnamed;

import android.view.View;

import com.raldador.common_ui.dialog.PostcodeInputDialog;
import rx.Subscriber;

public final class PostcodeDialogLauncher implements View.OnClickListener {

    private final Subscriber subscriber;

    public PostcodeDialogLauncher(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onClick(View view) {
        PostcodeInputDialog.cancelPending(subscriber);
    }
}
