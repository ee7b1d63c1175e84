/*
 * Reports a dashboard lunch-deal shop click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardLunchDealTracker extends DashboardShopTracker {

	public static void trackLunchDeal(final Context context, final String shopId) {
		trackShop(context, "dashboard_lunch_deal_shop.clicked", shopId);
	}
}
