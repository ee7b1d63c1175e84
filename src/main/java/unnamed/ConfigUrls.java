/*
 * Builds the configuration URL by appending the query parameter configVersion=3 to the
 * authorization's config URL.
 */
package unnamed;

import android.net.Uri;

import com.braintreepayments.api.models.Authorization;

final class ConfigUrls {
    static String buildConfigUrl(Authorization authorization) {
        String configUrl;
        // Any failure, including a null authorization or a null config URL, is caught and gives an
        // empty string instead of an exception.
        try {
            configUrl = Uri.parse(authorization.getConfigUrl()).buildUpon()
                    .appendQueryParameter("configVersion", "3").build().toString();
        } catch (Exception e) {
            configUrl = "";
        }

        return configUrl;
    }
}
