package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * Builds and starts deep link intents handled within this app.
 */
public final class AppLinks {

    /**
     * Returns true if the URI is an http(s) link to one of the app's web hosts.
     */
    public static boolean isWebsiteLink(Uri uri) {
        return uri != null &&
                ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) &&
                ("foodorder.example".equals(uri.getHost()) || "foodorder.links.example".equals(uri.getHost()));
    }

    /**
     * Starts a view intent for a link handled within this app
     */
    public static void startViewIntent(Activity hostOfLinkHandler, Uri link) {
        startViewIntentWithOptions(hostOfLinkHandler, link, null, null);
    }

    public static void startViewIntentWithOptions(Activity hostOfLinkHandler, Uri link, Bundle extras, Bundle options) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        if (null != extras) {
            intent.putExtras(extras);
        }
        intent.putExtra("INTERNAL_INTENT", true);
        intent.setPackage("com.raldador");
        ActivityLauncher.startActivityWithOptions(hostOfLinkHandler, intent, options);
    }

    /**
     * Build a Uri for a screen URI
     */
    public static Uri screenUri(String identity) {
        return new Uri.Builder()
                .scheme("foodorder")
                .authority("foodorder.example")
                .appendPath("screen")
                .appendPath(identity)
                .build();
    }

    /**
     * Build a Uri for a screen URI with params
     */
    public static Uri screenUriWithParams(String identity, Map<String, String> params) {
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("foodorder")
                .authority("foodorder.example")
                .appendPath("screen")
                .appendPath(identity);
        for (Map.Entry<String, String> param : params.entrySet()) {
            uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return uriBuilder.build();
    }

    /**
     * Build a Uri for a screen URI with a single param
     */
    public static Uri screenUriWithParam(String identity, String key, String value) {
        return new Uri.Builder()
                .scheme("foodorder")
                .authority("foodorder.example")
                .appendPath("screen")
                .appendPath(identity)
                .appendQueryParameter(key, value)
                .build();
    }
}
