package com.raldador.function.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raldador.TestHHApplication;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.location_change.LocationActivity;
import com.raldador.screen.restaurant_list.SearchResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PaymentSource;

/**
 * Job 3: "<cuisine> restaurants in <postcode>" from the assistant opens the list with that cuisine;
 * without a postcode the location screen asks for one first.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    @Test
    public void searchIntentOpensTheListWithItsCuisine() {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class, routed("Chinese restaurants in EC1A 1BB")).setup().get();
        assertList(home, "Chinese", 1);

        home = Robolectric.buildActivity(MyOrderActivity.class, routed("pizza restaurants")).setup().get();
        Intent location = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, location).setup().get();
        picker.onLocationSelected(new PaymentSource(null, "EC1A1BB"));
        shadowOf(home).receiveResult(location, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertList(home, "Pizza", 1);
    }

    @Test
    public void queryWithoutAValidPostcodeAsksForALocation() {
        assertEquals("Thai", locationAskedFor("Thai restaurant in the park"));
        assertNull(locationAskedFor("something to eat"));
    }

    /** The cuisine that the location screen is opened with for this query. */
    private static String locationAskedFor(String query) {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class, routed(query)).setup().get();
        Intent location = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        return location.getBundleExtra("ARGUMENTS_KEY").getString("DATA_KEY");
    }

    /** The intent that the launcher activity passes on for an assistant search. */
    private static Intent routed(String query) {
        Intent search = new Intent("com.google.android.gms.actions.SEARCH_ACTION").putExtra("query", query);
        Robolectric.buildActivity(LaunchActivity.class, search).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertList(MyOrderActivity home, String cuisine, int restaurants) {
        SearchResultsFragment list = (SearchResultsFragment) home.getSupportFragmentManager().findFragmentByTag("RESTAURANT_LIST_TAG");
        TestHHApplication.waitFor(() -> !list.restaurantList.isAllItemsEmpty());
        assertEquals(cuisine, list.filters.getCuisines().selectedCuisine);
        assertEquals(restaurants, list.restaurantList.countFilteredItems());
    }
}
