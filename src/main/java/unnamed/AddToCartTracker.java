/*
 * Reports an add-to-cart click by building a parameter map from the shop, the product, its variant
 * and quantity, plus the menu section when one is given.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AddToCartTracker extends Analytics2 {

	public static void trackAddToCart(final Context context, final Restaurant restaurant, final MenuItem2 item, final MenuItem4 section) {
		// Nothing is sent when the shop or the product is null; a null section only leaves out the
		// two section keys.
		if (restaurant != null && item != null) {
			final HashMap<String, Object> p = new HashMap<>();
			ShopDataHelper.putShopIdentity(p, restaurant);
			ProductDataHelper.putProductIdentity(p, item);
			ProductDataHelper.putProductVariant(p, item);
			p.put("productQuantity", item.quantity);
			if (section != null) {
				p.put("productDetails", !section.isValid());
				p.put("productCategory", section.sectionName);
			}
			trackEvent(context, "add_cart.clicked", p);
		}
	}
}
