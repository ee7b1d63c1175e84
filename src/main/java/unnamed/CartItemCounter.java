/*
 * Sums the quantities of cart lines in the current order whose item id equals the given id, so one
 * item spread over several lines is counted in full.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public final class CartItemCounter
{
    public static int countCartItems(String restaurantId, String id)
    {
        Order         order     = Order.getCurrent();
        List<MenuItem2> order_items = order.items.items;
        int          count     = 0;

        // Counts only when the cart's restaurant passes TextUtils.equals against restaurantId; otherwise
        // returns zero.
        if(!order.isItemsEmpty() && TextUtils.equals(restaurantId, order.restaurant.id))
        {
            for(int i = 0; i < order_items.size(); i++)
            {
                MenuItem2 item = order_items.get(i);
                // Quantities add up rather than lines: two matching lines of quantity 2 and 3 give
                // 5.
                if(item.id.equals(id))
                    count += item.quantity;
            }
        }

        return count;
    }
}
