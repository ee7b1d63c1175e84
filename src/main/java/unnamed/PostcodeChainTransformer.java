package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;
import rx.Observable;

public final class PostcodeChainTransformer implements RetryHandler {
    private final PostcodeInputDialog dialog;

    public PostcodeChainTransformer(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final Observable apply(Observable postcodeValidator) {
        PostcodeInputDialog dialog = this.dialog;
        // Errors reach PostcodeErrorHandler only after the observeOn(fbq.a()) step.
        return postcodeValidator.observeOn(fbq.a()).flatMap(new PostcodeErrorHandler(dialog));
    }
}
