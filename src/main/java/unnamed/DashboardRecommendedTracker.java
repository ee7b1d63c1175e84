/*
 * Reports a dashboard recommended shop click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardRecommendedTracker extends DashboardShopTracker {

	public static void trackRecommended(final Context context, final String shopId) {
		trackShop(context, "dashboard_recommended_shop.clicked", shopId);
	}
}
