/*
 * Reports an app open by reading UTM query parameters from the launching intent's data URI and
 * adding the configured country.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public final class AppOpenTracker extends Analytics2 {

	public static void trackAppOpened(final Context context, final Intent intent) {
		String campaign = null;
		String source = null;
		String medium = null;
		if (intent != null && intent.getData() != null) {
			final Uri data = intent.getData();
			campaign = data.getQueryParameter("utm_campaign");
			source = data.getQueryParameter("utm_source");
			medium = data.getQueryParameter("utm_medium");
		}
		final HashMap<String, Object> p = new HashMap<>();
		// isCampaign is true when any of the three parameters is non-empty; for example, a URI
		// carrying only utm_source=x gives true.
		p.put("isCampaign", !TextUtils.isEmpty(campaign) || !TextUtils.isEmpty(source) || !TextUtils.isEmpty(medium));
		// A null value, whether from a missing intent, URI or parameter, is sent as an empty
		// string.
		p.put("source", source == null ? "" : source);
		p.put("campaign", campaign == null ? "" : campaign);
		p.put("medium", medium == null ? "" : medium);
		p.put("shopCountry", AppConfig.country);
		trackEvent(context, "app.opened", p);
	}
}
