/*
 * Builds the crash description for Google Analytics exception reports. It contains the thread name
 * and the full stack trace, for example "Thread: main, Exception: " followed by the trace text.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.analytics.ExceptionParser;

public final class GaExceptionParser implements ExceptionParser {
    @Override
    public final String getDescription(String threadName, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append("Thread: ");
        sb.append(threadName);
        sb.append(", Exception: ");
        sb.append(Log.getStackTraceString(throwable));
        return sb.toString();
    }
}
