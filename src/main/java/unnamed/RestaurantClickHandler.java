/*
 * Decides what tapping a restaurant in the list does, based on its opening status. An OPEN_LATER
 * restaurant gets an info dialog targeted back at the fragment. A CLOSED one gets an alert whose
 * positive button still opens it. One that RestaurantChecks reports as recently opened gets a
 * warning showing its last update time. Any other restaurant opens straight away.
 */
package unnamed;

import android.os.Bundle;

import com.raldador.screen.restaurant_list.RestaurantsAdapter;
import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class RestaurantClickHandler implements RestaurantsAdapter.OnRestaurantClickListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onRestaurantClick(Restaurant restaurant) {
    SearchResultsFragment it = fragment;
    // The constant is the receiver of equals, so a null status does not throw and falls through to
    // the later checks.
    boolean preOrder = OpeningStatus.OPEN_LATER.equals(restaurant.status);
    if(preOrder) {
      Bundle args = new Bundle();
      args.putSerializable("RESTAURANT", restaurant);
      args.putSerializable("SOURCE", it.locationSource);
      RestaurantInfoDialog dialog = RestaurantInfoDialog.newInstance(restaurant, 0, args);
      // Setting the fragment as target with request code 103 lets the fragment tell this dialog's
      // result apart from results of other requests.
      dialog.setTargetFragment(it, 103);
      dialog.showFor(it, null, 0);
    } else if(OpeningStatus.CLOSED.equals(restaurant.status)) {
      // Pressing view_restaurant opens the restaurant even though it is closed.
      ClosedRestaurantDialogListener listener = new ClosedRestaurantDialogListener(it, restaurant);
      AlertDialogFragment.withFragment(it)
        .setTitle(R.string.opening_times)
        .setPositiveButton(R.string.view_restaurant,
          listener).setNegativeButton(R.string.cancel, null)
        .show();
    } else if(RestaurantChecks.isRecentlyOpened(restaurant)) {
      CheckoutDialogListener listener = new CheckoutDialogListener(it, restaurant);
      // lastUpdated is formatted by TimeUtils.formatSeconds and inserted into the
      // just_opened_message string.
      String update = TimeUtils.formatSeconds(restaurant.lastUpdated);
      AlertDialogFragment.withFragment(it)
        .setTitle(R.string.just_opened_title).setMessage(it.getString(R.string.just_opened_message,
        update)).setPositiveButton(R.string.ignore_and_continue, listener)
        .setNegativeButton(R.string.cancel, null).show();
    } else {
      it.openRestaurant(it.locationSource, restaurant);
    }
  }

  public RestaurantClickHandler(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
