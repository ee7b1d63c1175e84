/*
 * Reports a dashboard taste-test shop click through trackShop, which adds the shop id when it is
 * present.
 */
package unnamed;

import android.content.Context;

public final class DashboardTasteTestTracker extends DashboardShopTracker {

	public static void trackTasteTest(final Context context, final String shopId) {
		trackShop(context, "dashboard_taste_test_shop.clicked", shopId);
	}
}
