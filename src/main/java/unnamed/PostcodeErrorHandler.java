package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;

final class PostcodeErrorHandler implements fcg {

    private final PostcodeInputDialog dialog;

    PostcodeErrorHandler(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final Object a(Object input) {
        PostcodeInputDialog dialog = this.dialog;
        final Throwable throwable = (Throwable) input;

        // A vl error becomes a stream that offers a retry via showErrorWithRetry. Every other
        // error goes to fbh.b unchanged.
        if (throwable instanceof vl) {
            return fbh.a((fbh.a<Object>) subscriber -> {
                dialog.showErrorWithRetry(subscriber);
            });
        }
        return fbh.b(throwable);
    }
}
