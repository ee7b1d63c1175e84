package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the restaurant list rests on: the recommended order, and the filters a takeaways link
 * carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchRulesTest {

    @Test
    public void recommendedOrderTakesEarlierOpeningThenHalalThenTheWiderArea() {
        Restaurant at18 = restaurant("at18", OpeningStatus.OPEN_LATER, "18:00", false, 5000);
        Restaurant at17 = restaurant("at17", OpeningStatus.OPEN_LATER, "17:00", false, 1000);
        Restaurant near = restaurant("near", OpeningStatus.OPEN, "08:00", false, 2000);
        Restaurant wide = restaurant("wide", OpeningStatus.OPEN, "08:00", false, 6000);
        Restaurant halal = restaurant("halal", OpeningStatus.OPEN, "08:00", true, 1000);

        List<Restaurant> openLater = new ArrayList<>(Arrays.asList(at18, at17));
        Collections.sort(openLater, SortOrder.RECOMMENDED);
        List<Restaurant> open = new ArrayList<>(Arrays.asList(near, wide, halal));
        Collections.sort(open, SortOrder.RECOMMENDED);

        assertEquals(Arrays.asList(at17, at18), openLater);
        assertEquals(Arrays.asList(halal, wide, near), open);
    }

    @Test
    public void aTakeawaysLinkCarriesItsFiltersAndAPlainOneNone() {
        SearchArguments args = new SearchArguments();
        args.applyUri(Uri.parse("foodapp://foodapp.example/screen/takeaways?postcode=EC1A1BB&cuisine=Thai"
                + "&sortBy=Distance&service=Collection&freeDelivery=true&top500=true&searchQuery=roma"));
        SearchState filters = args.getFilters();

        assertEquals("Thai", filters.getCuisines().selectedCuisine);
        assertEquals(SortOrder.DISTANCE, filters.getSortOrder());
        assertEquals(Restaurant.FilterType.COLLECTION, filters.getFilters().type);
        // the free delivery switch and filter use openNow, the top 500 ones hasOffers
        assertTrue(filters.getFilters().openNow);
        assertTrue(filters.getFilters().hasOffers);
        assertFalse(filters.getFilters().freeDelivery || filters.getFilters().hasRatings);
        assertEquals("roma", filters.getSearchText().text);

        SearchArguments plain = new SearchArguments();
        plain.applyUri(Uri.parse("foodapp://foodapp.example/screen/takeaways?postcode=EC1A1BB&sortBy=Nearest"));
        assertNull(plain.getFilters());
    }

    private static Restaurant restaurant(String id, OpeningStatus status, String opens, boolean halal, int area) {
        Restaurant restaurant = new Restaurant();
        restaurant.id = id;
        restaurant.status = status;
        restaurant.isHalal = halal;
        restaurant.distanceLimit = new BigDecimal(area);
        restaurant.deals = new OpeningHours(Collections.singletonList(
                new BasketItemOption(0, opens, "23:00", BasketItemOption.DELIVERY, true, false)));
        return restaurant;
    }
}
