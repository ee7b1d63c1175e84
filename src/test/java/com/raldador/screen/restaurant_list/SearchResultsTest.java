package com.raldador.screen.restaurant_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;

import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.OpeningStatus;
import unnamed.QuickSearchResult;
import unnamed.Restaurant;
import unnamed.RestaurantInfoDialog;
import unnamed.SearchState;

/** Job 7: the restaurants that deliver to a postcode, grouped, sorted, filtered and searched. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {
    private MyOrderActivity activity;

    @Before
    public void saturdayEvening() {
        TestHHApplication.api().state.clock = Clock.fixed(ZonedDateTime.of(2024, 6, 1, 18, 0, 0, 0, State.LONDON).toInstant(), State.LONDON);
    }

    @After
    public void realTime() {
        TestHHApplication.api().state.clock = Clock.system(State.LONDON);
    }

    @Test
    public void listForAPostcodeIsSortedFilteredAndSearched() {
        SearchResultsFragment list = open("EC1V9HX");
        shows(list, "Pizza Roma", "Closed", "Green Leaf");

        list = open("EC1A1BB");
        shows(list, "Golden Dragon", "Pizza Roma");

        shadowOf(activity).clickMenuItem(R.id.item_search);
        list.searchInput.getEditText().setText("ro");
        shows(list, "Pizza Roma");
        // The keyboard's search key hands the query to a submit listener.
        String[] submitted = new String[1];
        list.searchInput.setSubmitListener(query -> submitted[0] = query);
        list.searchInput.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("ro", submitted[0]);
        list.searchInput.getEditText().setText("");
        shows(list, "Golden Dragon", "Pizza Roma");

        list.filtersBarView.filtersButton.performClick();
        SortAndFilterDialog filters = dialog(SortAndFilterDialog.class);
        filters.distanceRadio.performClick();
        ((AlertDialog) filters.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shows(list, "Pizza Roma", "Golden Dragon");

        list.filtersBarView.selectedCuisineViewGroup.performClick();
        RecyclerView cuisines = (RecyclerView) dialog(CuisineListScreen.class).getView();
        // each restaurant counts under every cuisine of its list
        assertEquals("[All cuisines][(2)][Pizza][(1)][Italian][(1)][Chinese][(1)]", TestOrders.texts(laidOut(cuisines)));
        row(cuisines, "Chinese").performClick();
        shows(list, "Golden Dragon");

        // the promoted-only filter leaves no Chinese restaurant: the empty state offers to clear it
        list.filtersBarView.filtersButton.performClick();
        filters = dialog(SortAndFilterDialog.class);
        filters.dealsAvailableSwitch.performClick();
        ((AlertDialog) filters.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shows(list);
        assertEquals(activity.getString(R.string.error_rh_filter_no_matches), list.emptyTextView.getText().toString());
        list.emptyLinkView.performClick();
        shows(list, "Golden Dragon");

        row(list.recyclerView, "Golden Dragon").performClick();
        TestHHApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RESTAURANT_MENU_TAG") != null);
    }

    @Test
    public void freeDeliveryLinkKeepsTheRestaurantsShownAsFreeDelivery() {
        SearchResultsFragment list = open("EC1V9HX&freeDelivery=true");
        shows(list, "Closed", "Green Leaf");
        assertNotNull(ViewTexts.find(row(list.recyclerView, "Green Leaf"), activity.getString(R.string.free_item)));
    }

    @Test
    public void postcodeWithoutRestaurantsOffersToRecommendOneAndAnInvalidOneIsDropped() {
        SearchResultsFragment list = open("SW1A1AA");
        TestHHApplication.waitFor(() -> list.emptyViewGroup.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.messages_rh_or_empty, "SW1A 1AA"), list.emptyTextView.getText().toString());
        assertEquals(activity.getString(R.string.text_alert_email), list.emptyLinkView.getText().toString());
        list.emptyLinkView.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        SearchResultsFragment invalid = open("QQ");
        TestHHApplication.waitFor(() -> invalid.emptyViewGroup.getVisibility() == View.VISIBLE);
        // an invalid postcode is dropped, and the title asks for one again
        assertEquals(activity.getString(R.string.hint_empty), invalid.titleTextView.getText().toString());

        // one that only the server finds invalid is reported as such
        open("QQ12");
        TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("[Postcode not recognised][Please check the postcode and search again.][Clear search]",
                TestOrders.texts(ViewTexts.laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
    }

    /** A delivery-only restaurant that opens later offers a pre-order for delivery and says it only delivers. */
    @Test
    public void deliveryOnlyRestaurantOpeningLater() {
        TestHHApplication.api().state.clock = Clock.fixed(ZonedDateTime.of(2024, 6, 1, 15, 0, 0, 0, State.LONDON).toInstant(), State.LONDON);
        SearchResultsFragment list = open("EC1A1BB");
        shows(list, "Pizza Roma", "Opening later", "Golden Dragon");
        row(list.recyclerView, "Golden Dragon").performClick();
        AlertDialog info = (AlertDialog) dialog(RestaurantInfoDialog.class).getDialog();
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString().endsWith(" Delivery only."));
        assertEquals("Pre-order for delivery", info.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void groupsAfterTheOpenOnesHaveAHeaderRow() {
        QuickSearchResult result = new QuickSearchResult();
        result.filteredItemsByType.put(OpeningStatus.OPEN, Arrays.asList(new Restaurant(), new Restaurant()));
        result.filteredItemsByType.put(OpeningStatus.OPEN_LATER, Arrays.asList(new Restaurant()));
        result.filteredItemsByType.put(OpeningStatus.CLOSED, Arrays.asList(new Restaurant()));
        RestaurantsAdapter adapter = new RestaurantsAdapter(RuntimeEnvironment.getApplication());
        adapter.setRestaurants(result);
        assertEquals(Arrays.asList(0, 0, 1, 0, 1, 0), viewTypes(adapter));

        result.filteredItemsByType.remove(OpeningStatus.OPEN);
        adapter.setRestaurants(result);
        assertEquals(Arrays.asList(1, 0, 1, 0), viewTypes(adapter));
        // while loading, placeholders stand in for every row
        adapter.setPlaceholdersCount(3);
        assertEquals(Arrays.asList(2, 2, 2), viewTypes(adapter));
    }

    @Test
    public void filtersKeepTheServiceAndNameAndCountCuisinesBeforeTheCuisineFilter() {
        Restaurant delivers = restaurant("Pizza Roma", "Pizza", true, false);
        Restaurant collects = restaurant("Golden Dragon", "Chinese", false, true);
        Restaurant both = restaurant("Green Leaf", "Salads", true, true);
        QuickSearchResult result = new QuickSearchResult();
        result.allItemsByType.get(OpeningStatus.OPEN).addAll(Arrays.asList(delivers, collects, both));
        SearchState state = new SearchState();
        state.getCuisines().setAvailableCuisines(Arrays.asList("Pizza", "Chinese", "Salads"));

        state.getFilters().type = Restaurant.FilterType.COLLECTION;
        result.filter(state);
        assertEquals(Arrays.asList(collects, both), result.getFilteredItems());
        state.getFilters().type = Restaurant.FilterType.DELIVERY;
        state.getCuisines().setSelectedCuisine("Salads");
        result.filter(state);
        assertEquals(Arrays.asList(both), result.getFilteredItems());
        assertEquals(Integer.valueOf(1), state.getCuisines().getCuisineCounts().get("Pizza"));
        assertEquals(Integer.valueOf(0), state.getCuisines().getCuisineCounts().get("Chinese"));

        state.getFilters().clear();
        state.getCuisines().setSelectedCuisine(null);
        state.getSearchText().text = " CHIN ";
        result.filter(state);
        assertEquals(Arrays.asList(collects), result.getFilteredItems());
    }

    private static Restaurant restaurant(String name, String cuisines, boolean delivers, boolean collects) {
        Restaurant restaurant = new Restaurant();
        restaurant.address = name;
        restaurant.cuisines = cuisines;
        restaurant.isOpen = delivers;
        restaurant.isOnlinePayment = collects;
        return restaurant;
    }

    private static List<Integer> viewTypes(RestaurantsAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) types.add(adapter.getItemViewType(i));
        return types;
    }

    private SearchResultsFragment open(String postcode) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("foodapp://foodapp.example/screen/takeaways?postcode=" + postcode));
        link.putExtra("DEEPLINK_TIMESTAMP", 1L);
        activity = Robolectric.buildActivity(MyOrderActivity.class, link).setup().get();
        return (SearchResultsFragment) activity.getSupportFragmentManager().findFragmentByTag("RESTAURANT_LIST_TAG");
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        TestHHApplication.waitFor(() -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list shows these rows: restaurant names and section titles. */
    private static void shows(SearchResultsFragment list, String... rows) {
        try {
            TestHHApplication.waitFor(() -> shown(list).equals(Arrays.asList(rows)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(rows), shown(list));
        }
    }

    /** The row of a laid out list that shows this text. */
    private static View row(RecyclerView view, String text) {
        laidOut(view);
        for (int i = 0; i < view.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            view.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return view.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static List<String> shown(SearchResultsFragment list) {
        RecyclerView view = laidOut(list.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView name = view.getChildAt(i).findViewById(2131755319);
            TextView section = view.getChildAt(i).findViewById(R.id.section_title_view);
            if (name != null || section != null) rows.add((name != null ? name : section).getText().toString());
        }
        return rows;
    }

    private static RecyclerView laidOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }
}
