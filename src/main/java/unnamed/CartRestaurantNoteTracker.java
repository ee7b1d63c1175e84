/*
 * Reports a click on the cart's restaurant note as an event with no parameters.
 */
package unnamed;

import android.content.Context;

public final class CartRestaurantNoteTracker extends Analytics2 {

	public static void trackCartRestaurantNote(final Context context) {
		trackSimpleEvent(context, "cart_restaurant_note.clicked");
	}
}
