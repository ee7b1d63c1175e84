package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;

public final class PostcodeChainTransformer implements RetryHandler {
    private final PostcodeInputDialog dialog;

    public PostcodeChainTransformer(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final fbh apply(fbh postcodeValidator) {
        PostcodeInputDialog dialog = this.dialog;
        // Errors reach PostcodeErrorHandler only after the fbq.a() step.
        return postcodeValidator.a(fbq.a()).d(new PostcodeErrorHandler(dialog));
    }
}
