/*
 * Reports a go-to-basket click, adding the restaurant id to the parameters only when it is
 * non-null.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class GoToBasketTracker extends Analytics2 {

	public static void trackGoToBasket(final Context context, final String restId) {
		final HashMap<String, Object> p = new HashMap<>();
		if (restId != null) {
			p.put("restId", restId);
		}
		pushEvent2(context, "go_to_basket.clicked", p);
	}
}
