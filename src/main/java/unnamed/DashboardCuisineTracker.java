/*
 * Reports a click on a cuisine in the dashboard's in-area list, passing the cuisine type as its
 * only parameter even when it is null.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class DashboardCuisineTracker extends Analytics2 {

	public static void trackCuisineInArea(final Context context, final String cuisineType) {
		final HashMap<String, Object> p = new HashMap<>();
		p.put("cuisineType", cuisineType);
		trackEvent(context, "dashboard_cuisine_in_area.clicked", p);
	}
}
