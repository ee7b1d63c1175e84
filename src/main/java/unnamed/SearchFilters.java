package unnamed;

import java.io.Serializable;

/**
 * Encodes the current filter conditions, modular the search text and sort order.
 */
public final class SearchFilters implements Serializable {
    /**
     * type and the four booleans below are the user's choices; isDefault and clear look only at
     * these.
     */
    public Restaurant.FilterType type = Restaurant.FilterType.ALL;
    public boolean openNow, freeDelivery, hasRatings, hasOffers;

    // set while parsing the results to tell which filters apply to them
    public boolean collectionAndDelivery;
    /**
     * These result flags are set by updateFlags and are untouched by clear.
     */
    public boolean hasOpenItems;
    public boolean matchesPrice;
    public boolean hasSpecials;
    public boolean hasLabels;

public final boolean isDefault() {
        return Restaurant.FilterType.ALL.equals(type) &&
        (!openNow) && (!freeDelivery) && (!hasRatings) && (!hasOffers);
        }

public final void clear() {
        type = Restaurant.FilterType.ALL;
        openNow = false;
        freeDelivery = false;
        hasRatings = false;
        hasOffers = false;
        }
        }
