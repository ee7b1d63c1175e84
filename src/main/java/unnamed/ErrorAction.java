package unnamed;

import android.util.Log;

import rx.functions.Action1;

/**
 * Logs an error of a stream whose failure needs no handling.
 */
public final class ErrorAction implements Action1<Throwable> {

    public static final ErrorAction INSTANCE = new ErrorAction();

    private ErrorAction() {
    }

    @Override
    public final void call(Throwable error) {
        Log.w("ErrorAction", Log.getStackTraceString(error));
    }
}
