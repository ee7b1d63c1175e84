package unnamed;

import android.util.Log;

final class Logger {

    private Logger() {
    }

    static String getTag(Class<?> type) {
        return type.getSimpleName();
    }

    static void d(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
