/*
 * Reports an app install with the referrer's attribution fields, and sends nothing when no
 * referrer is given.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AppInstallTracker extends Analytics2 {

	public static void trackInstall(final Context context, final InstallReferrer referrer) {
		if (referrer != null) {
			final HashMap<String, Object> p = new HashMap<>();
			// Each missing field is sent as an empty string, so all four keys are always present.
			p.put("installNetwork", referrer.network != null ? referrer.network : "");
			p.put("installAdgroup", referrer.adgroup != null ? referrer.adgroup : "");
			p.put("installCampaign", referrer.campaign != null ? referrer.campaign : "");
			p.put("installCreative", referrer.creative != null ? referrer.creative : "");
			pushEvent2(context, "app.installed", p);
		}
	}
}
