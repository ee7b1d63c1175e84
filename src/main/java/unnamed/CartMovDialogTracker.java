/*
 * Reports a click on the cart collection MOV dialog as an event with no parameters.
 */
package unnamed;

import android.content.Context;

public final class CartMovDialogTracker extends Analytics2 {

	public static void trackCartMovDialog(final Context context) {
		trackSimpleEvent(context, "cart_collection_MOV_dialog.clicked");
	}
}
