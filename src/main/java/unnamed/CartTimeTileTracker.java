/*
 * Reports a click on the cart time tile as an event with no parameters.
 */
package unnamed;

import android.content.Context;

public final class CartTimeTileTracker extends Analytics2 {

	public static void trackCartTimeTile(final Context context) {
		trackSimpleEvent(context, "cart_time_tile.clicked");
	}
}
