/*
 * Reports that checkout loaded by combining shop identity, order terms, payment methods, the
 * ordered product list and the cart value into one parameter map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class CheckoutTracker extends Analytics2 {

	public static void trackCheckoutLoaded(final Context context, final Order order) {
		// A null order sends nothing; the order's restaurant and its item list must be non-null,
		// because both are dereferenced directly.
		if (order != null) {
			final HashMap<String, Object> p = new HashMap<>();
			final Restaurant shop = order.restaurant;
			ShopDataHelper.putShopIdentity(p, shop);
			ShopDataHelper.putShopOrderTerms(p, shop);
			PaymentMethodsHelper.putPaymentMethods(context, p, shop);
			ProductDataHelper.putProductList(p, shop.address, order.items.items);
			p.put("cartValue", order.amount);
			trackEvent(context, "checkout.loaded", p);
		}
	}
}
