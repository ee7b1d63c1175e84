/*
 * Base for the dashboard shop trackers: trackShop sends the given event name with a map that holds
 * shopId only when the id is non-null.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

class DashboardShopTracker extends Analytics2 {

	static void trackShop(final Context context, final String eventName, final String shopId) {
		final HashMap<String, Object> p = new HashMap<>();
		if (shopId != null) {
			p.put("shopId", shopId);
		}
		pushEvent2(context, eventName, p);
	}
}
