/*
 * Reports a dashboard top-rated shop click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardTopRatedTracker extends DashboardShopTracker {

	public static void trackTopRated(final Context context, final String shopId) {
		trackShop(context, "dashboard_top_rated_shop.clicked", shopId);
	}
}
