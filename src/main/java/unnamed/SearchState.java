/*
 * Holds a search's UI criteria: search text, filter flags, cuisine facets and sort order. Each
 * part is created lazily with defaults the first time its getter runs, so callers going through
 * the getters never see null. isDefault reports whether every part is at its default. copy builds
 * a separate state whose filters, text and cuisine counts can change without touching this one.
 */
package unnamed;

import java.io.Serializable;

/**
 * Not part of the API model but encodes the UI state of filter criteria.
 */
public final class SearchState implements Serializable {
    private SearchText searchText;
    private SearchFilters filters;
    private CuisineFacets cuisines;
    private SortOrder sortOrder;

public final boolean isDefault() {
        // Default means empty or null search text, type ALL with the four user filter flags off,
        // "All cuisines" selected and RECOMMENDED order. The result flags set by updateFlags don't
        // count.
        return StringUtils.isEmpty(getSearchText().text) && getFilters().isDefault() && getCuisines().isAllCuisinesSelected() && SortOrder.RECOMMENDED.equals(getSortOrder());
        }

public final SearchText getSearchText() {
        if ( searchText == null ) {
        searchText = new SearchText();
        }
        return searchText;
        }

public final SearchFilters getFilters() {
        if ( filters == null ) {
        filters = new SearchFilters();
        }
        return filters;
        }

public final CuisineFacets getCuisines() {
        if ( cuisines == null ) {
        cuisines = new CuisineFacets();
        }
        return cuisines;
        }

public final SortOrder getSortOrder() {
        if ( sortOrder == null ) {
        sortOrder = SortOrder.RECOMMENDED;
        }
        return sortOrder;
        }

public final void setSortOrder(final SortOrder value) {
// null resets to RECOMMENDED, matching the getter's lazy default.
final SortOrder sortOrder = value == null ? SortOrder.RECOMMENDED : value;
        this.sortOrder = sortOrder;
        }

public final SearchState copy() {
final SearchState state = new SearchState();
// Reads filters, searchText and cuisines through the getters, so defaults are created if they
// were never accessed before copy is called.
final SearchFilters filters = getFilters();
// Copies field by field, including the result flags, so a field added to SearchFilters needs a
// line here too.
final SearchFilters filtersCopy = new SearchFilters();
        filtersCopy.type = filters.type;
        filtersCopy.openNow = filters.openNow;
        filtersCopy.freeDelivery = filters.freeDelivery;
        filtersCopy.hasRatings = filters.hasRatings;
        filtersCopy.hasOffers = filters.hasOffers;
        filtersCopy.collectionAndDelivery = filters.collectionAndDelivery;
        filtersCopy.hasOpenItems = filters.hasOpenItems;
        filtersCopy.matchesPrice = filters.matchesPrice;
        filtersCopy.hasSpecials = filters.hasSpecials;
        filtersCopy.hasLabels = filters.hasLabels;
        state.filters = filtersCopy;
final SearchText searchText = getSearchText();
final SearchText searchTextCopy = new SearchText();
        searchTextCopy.text = searchText.text;
        state.searchText = searchTextCopy;
        state.cuisines = getCuisines().copy();
        // Reads the field rather than the getter, so a never-set order stays null in the copy
        // until its getSortOrder fills in RECOMMENDED.
        state.sortOrder = sortOrder;
        return state;
        }
        }
