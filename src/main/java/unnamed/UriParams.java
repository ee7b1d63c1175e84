package unnamed;

import android.net.Uri;

final class UriParams {

    private UriParams() {
    }

    static String getParam(Uri uri, String key) {
        return uri.getQueryParameter(key);
    }

    /**
     * The default when the link has no such parameter.
     */
    static String getParam(Uri uri, String key, String defaultValue) {
        String value = uri.getQueryParameter(key);
        return value != null ? value : defaultValue;
    }
}
