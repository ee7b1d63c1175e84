package unnamed;

import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Classifies the errors the HTTP layer delivers.
 */
public final class ApiErrorChecks {

    private static final String TAG = "ApiErrorChecks";

    private ApiErrorChecks() {
    }

    /**
     * An error reply of the API with its field errors.
     */
    public static boolean isApiError(Throwable error) {
        return error instanceof ApiErrorException;
    }

    /**
     * A reply that came with the given HTTP status.
     */
    public static boolean hasStatusCode(Throwable error, int statusCode) {
        return error instanceof VolleyError && ((VolleyError) error).networkResponse != null
                && ((VolleyError) error).networkResponse.statusCode == statusCode;
    }

    /**
     * No reply: no connection, or it timed out.
     */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof NetworkError || error instanceof TimeoutError;
    }

    public static void logError(Throwable error) {
        Log.w(TAG, Log.getStackTraceString(error));
    }

    public static void report(Throwable error) {
        logError(error);
    }
}
