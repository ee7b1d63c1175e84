/*
 * Typed wrapper over a Bundle of search screen arguments. It stores a location source and a
 * SearchState under fixed keys, and reads back the filters and a result list. applyUri turns a
 * Uri's query parameters into a SearchState and stores it only when that state is not the default.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class SearchArguments {
  public Bundle bundle;

  public SearchArguments() {
    this(new Bundle());
  }

  public SearchArguments(Bundle bundle) {
    this.bundle = bundle;
  }

  public final void setLocationSource(PaymentSource source) {
    // A null source is ignored, so any earlier LOCATION_SOURCE value stays in place.
    if(source != null) {
      bundle.putSerializable("LOCATION_SOURCE", source);
    }
  }

  public final void setFilters(SearchState filters) {
    // Same null rule as setLocationSource: null leaves any earlier FILTERS value as it is.
    if(filters != null) {
      bundle.putSerializable("FILTERS", filters);
    }
  }

  public final void applyUri(Uri uri) {
    // A null Uri leaves the bundle untouched.
    if(uri != null) {
      SearchState filters = new SearchState();
      // A missing cuisine parameter passes null to setSelectedCuisine.
      String cuisine = UriParams.getParam(uri, "cuisine", null);
      filters.getCuisines().setSelectedCuisine(cuisine);
      String sortValue = UriParams.getParam(uri, "sortBy");
      filters.setSortOrder(SortOrder.fromLabel(sortValue));
      String serviceStr = UriParams.getParam(uri, "service");
      Restaurant.FilterType service = Restaurant.FilterType.fromLabel(serviceStr);
      filters.getFilters().type = service;
      boolean deliveryVal = uri.getBooleanQueryParameter("freeDelivery", false);
      filters.getFilters().openNow = deliveryVal;
      boolean offersVal = uri.getBooleanQueryParameter("offersAvailable", false);
      filters.getFilters().freeDelivery = offersVal;
      boolean tastyBitesVal = uri.getBooleanQueryParameter("tasteTest", false);
      filters.getFilters().hasRatings = tastyBitesVal;
      boolean top500Val = uri.getBooleanQueryParameter("top500", false);
      filters.getFilters().hasOffers = top500Val;
      // A missing searchQuery becomes an empty string rather than null.
      String text = UriParams.getParam(uri, "searchQuery", "");
      filters.getSearchText().text = text;
      // A Uri with no recognised parameters gives a default state, so FILTERS is not written and
      // getFilters keeps returning the earlier value, or null.
      if(!filters.isDefault()) {
        setFilters(filters);
      }
    }
  }

  public final SearchState getFilters() {
    // Bundle.getSerializable returns null when the key is absent; a stored value of another type
    // throws ClassCastException at the cast.
    return (SearchState) bundle.getSerializable("FILTERS");
  }

  public final QuickSearchResult getRestaurantList() {
    // Returns null when no LIST entry is present; a stored value of another type fails at the
    // cast.
    return (QuickSearchResult) bundle.getSerializable("LIST");
  }
}
