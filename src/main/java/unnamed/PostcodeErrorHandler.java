package unnamed;

import com.android.volley.NoConnectionError;
import com.raldador.common_ui.dialog.PostcodeInputDialog;
import rx.Observable;

final class PostcodeErrorHandler implements Function {

    private final PostcodeInputDialog dialog;

    PostcodeErrorHandler(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final Object apply(Object input) {
        PostcodeInputDialog dialog = this.dialog;
        final Throwable throwable = (Throwable) input;

        // A NoConnectionError becomes a stream that offers a retry via showErrorWithRetry. Every other
        // error is passed on unchanged.
        if (throwable instanceof NoConnectionError) {
            return Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
                dialog.showErrorWithRetry(subscriber);
            });
        }
        return Observable.error(throwable);
    }
}
