package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One restaurant section of the signed-in home: its title, the takeaways query of its "see all"
 * action, its restaurants, and whether it is drawn in the special style.
 */
public final class RestaurantSection2 implements Serializable {
    public final String title;
    public final String query;
    public final List<Restaurant> restaurants;
    public final boolean special;

    public RestaurantSection2(String title, String query, List<Restaurant> restaurants, boolean special) {
        this.title = title;
        this.query = query;
        this.restaurants = restaurants;
        this.special = special;
    }
}
