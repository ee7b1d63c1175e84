/*
 * Holds one restaurant section from the home response: a header, a style, an action value and its
 * entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RestaurantSection {
    @SerializedName(value = "action")
    public String action;
    @SerializedName(value = "header")
    public String header;
    @SerializedName(value = "list")
    public List<RestaurantEntry> list;
    @SerializedName(value = "style")
    public String style;

    RestaurantSection() {
    }
}
