/*
 * Consumer for a successful search: it logs a coverage event with the item count and slug, then
 * hands the result to the fragment.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class RestaurantsLoadedHandler implements Consumer {
  private final SearchResultsFragment fragment;

  @Override
  public final void accept(Object o) {
    SearchResultsFragment it = fragment;
    QuickSearchResult list = (QuickSearchResult) o;
    // items is read directly, so a result with null items would throw before setRestaurantList
    // runs.
    int itemCount = list.items.size();
    GaEventTracker.logCoverageEvent(it.getActivity(), itemCount, list.getSlug());
    it.setRestaurantList(list);
  }

  public RestaurantsLoadedHandler(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
