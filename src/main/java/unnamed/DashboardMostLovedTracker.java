/*
 * Reports a dashboard most-loved shop click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardMostLovedTracker extends DashboardShopTracker {

	public static void trackMostLoved(final Context context, final String shopId) {
		trackShop(context, "dashboard_most_loved_shop.clicked", shopId);
	}
}
