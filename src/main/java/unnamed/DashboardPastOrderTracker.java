/*
 * Reports a dashboard past-order click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardPastOrderTracker extends DashboardShopTracker {

	public static void trackPastOrder(final Context context, final String shopId) {
		trackShop(context, "dashboard_past_order.clicked", shopId);
	}
}
