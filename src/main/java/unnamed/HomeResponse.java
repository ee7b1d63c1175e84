/*
 * Reads the home endpoint's JSON into cuisines, restaurant sections and recent orders, and
 * converts the recent orders into Order objects in their original order.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class HomeResponse {
    @SerializedName(value = "cuisines-in-your-area")
    public List<Cuisine> cuisinesInYourArea;
    @SerializedName(value = "recent-orders")
    private List<OrderResponse> recentOrders;
    @SerializedName(value = "restaurants")
    public List<RestaurantSection> restaurants;

    public static HomeResponse parse(Reader reader) {
        return (HomeResponse) new Gson().fromJson(reader, HomeResponse.class);
    }

    /**
     * Each OrderResponse is wrapped in a new Order, and the list is rebuilt on every call.
     */
    public final List<Order> toRecentOrders() {
        ArrayList arrayList = new ArrayList();
        for (OrderResponse basket : this.recentOrders) {
            arrayList.add(new Order(basket));
        }
        return arrayList;
    }
}
