/*
 * Saves the user session and, when present, the current order before an uncaught exception ends
 * the thread, then passes the exception to the handler it wraps.
 */
package unnamed;

import android.content.Context;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context appContext;

    public UncaughtHandler(final Context context,
                           final Thread.UncaughtExceptionHandler defaultHandler) {
        this.appContext = context.getApplicationContext();
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        try {
            UserSessionStore.saveSession(appContext);
            if (Order.getCurrent() != null) {
                Order.getCurrent().saveLastOrder(appContext);
            }
        } finally {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
