/*
 * Positive-button handler for the closed-restaurant dialog built in RestaurantClickHandler; it
 * opens the restaurant anyway through the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

final class ClosedRestaurantDialogListener implements DialogInterface.OnClickListener {
  private final SearchResultsFragment fragment;
  private final Restaurant restaurant;

  @Override
  public final void onClick(DialogInterface dialogInterface, int pos) {
    SearchResultsFragment it = fragment;
    Restaurant restaurant = this.restaurant;
    // Uses the fragment's locationSource as it is at the moment of the click, not as it was when
    // the dialog was built.
    it.openRestaurant(it.locationSource, restaurant);
  }

  ClosedRestaurantDialogListener(SearchResultsFragment fragment,
    Restaurant restaurant) {
    this.fragment = fragment;
    this.restaurant = restaurant;
  }
}
