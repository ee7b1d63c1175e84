/*
 * Reports a dashboard see-all-orders click with no parameters and does not use the inherited shop
 * helper.
 */
package unnamed;

import android.content.Context;

public final class DashboardSeeAllOrdersTracker extends DashboardShopTracker {
	public static void trackSeeAllOrders(final Context context) {
		trackSimpleEvent(context, "dashboard_see_all_orders.clicked");
	}
}
