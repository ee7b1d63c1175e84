/*
 * Builds the cost line shown for a restaurant from its minimum order, delivery charge and minimum
 * delivery cost, checking the cases in a fixed order.
 */
package unnamed;

import android.content.Context;

public final class RestaurantText {
  public static String describeDistance(
    Context context, Restaurant restaurant, boolean collection) {
    float minimum = restaurant.minimumOrder;
    float charge = restaurant.deliveryCharge;
    float min = restaurant.minDeliveryCost;
    if(minimum != 0.0f) {
      return context.getString(R.string.minimum_fmt, CurrencyFormatter.formatCurrency(min));
    } else if(restaurant.features.size() > 0 && !collection) {
      return context.getString(R.string.minimum_fmt, CurrencyFormatter.formatCurrency(charge));
    } else if(charge == 0 && min == 0) {
      // Both values must be exactly 0 for this branch, for example charge 0 and min 0, which gives
      // the free_item string.
      return context.getString(R.string.free_item);
    } else {
      // Otherwise the two values are added before formatting, so 1.5 and 2.0 give the formatted
      // value of 3.5.
      return CurrencyFormatter.formatCurrency(charge + min);
    }
  }
}
