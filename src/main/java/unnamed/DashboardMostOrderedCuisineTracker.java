/*
 * Reports a dashboard most-ordered-cuisine shop click through trackShop, which adds the shop id
 * when it is present.
 */
package unnamed;

import android.content.Context;

public final class DashboardMostOrderedCuisineTracker extends DashboardShopTracker {

	public static void trackMostOrderedCuisine(final Context context, final String shopId) {
		trackShop(context, "dashboard_most_ordered_cuisine_shop.clicked", shopId);
	}
}
