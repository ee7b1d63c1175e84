/*
 * Applies the dialog's error handling to a postcode validation stream: items are moved onto the
 * Android main thread, and each one is then flat-mapped through a PostcodeErrorHandler bound to
 * the same dialog.
 */
package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class PostcodeChainTransformer implements RetryHandler {
    private final PostcodeInputDialog dialog;

    public PostcodeChainTransformer(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final Observable apply(Observable postcodeValidator) {
        PostcodeInputDialog dialog = this.dialog;
        // Errors reach PostcodeErrorHandler only after the observeOn(AndroidSchedulers.mainThread()) step.
        return postcodeValidator.observeOn(AndroidSchedulers.mainThread()).flatMap(new PostcodeErrorHandler(dialog));
    }
}
