/*
 * Reports a dashboard dinner-deal shop click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardDinnerDealTracker extends DashboardShopTracker {

	public static void trackDinnerDeal(final Context context, final String shopId) {
		trackShop(context, "dashboard_dinner_deal_shop.clicked", shopId);
	}
}
