package unnamed;

import java.util.List;

public final class AreaMatcher {

    /**
     * Finds an area of the current session matching the Basket.
     * If matching was successful the area is also recorded on the basket.
     *
     * @return whether an area has been found
     */
    public static boolean matchCurrentArea() {
        return matchArea(Order.getCurrent(), UserSession.getCurrent());
    }

    static boolean matchArea(Order basket, UserSession session) {
        PaymentSource priceInfo = basket.priceInfo;
        // Saved areas are considered only for auth type 3 or above. Below that the list is null
        // and matching fails.
        List<Location2> currentAreas = session.getAuthType() >= 3
                ? session.location.locations
                : null;

        // Without price info or saved areas there is no match, and the basket is left unchanged.
        if (priceInfo == null || CollectionUtils2.isEmpty(currentAreas)) {
            return false;
        }

        // try to find an area by ID
        String locationId = priceInfo.nonce;
        String cardNumber = priceInfo.cardNumber;

        Location2 matchedArea = null;

        if (!StringUtils.isBlank(locationId)) {
            for (Location2 area : currentAreas) {
                if (locationId.equals(area.locationId)) {
                    matchedArea = area;
                    break;
                }
            }
        }

        if (matchedArea == null && !StringUtils.isBlank(cardNumber)) {
            matchedArea = findAreaByKey(currentAreas, cardNumber);
        }

        // try to find an area by restaurant
        String restaurantPostcode = basket.restaurant.headline;
        if (matchedArea == null && !StringUtils.isBlank(restaurantPostcode)) {
            matchedArea = findAreaByKey(currentAreas, restaurantPostcode);
        }

        if (matchedArea != null) {
            // Writes the matched id back into priceInfo, so a later call matches by id directly.
            priceInfo.nonce = matchedArea.locationId;
            basket.priceInfo = priceInfo;
            basket.location = matchedArea;
            return true;
        } else {
            // no area matches the basket
            return false;
        }
    }

    /**
     * Finds the first Location2 area with the given postcode.
     */
    private static Location2 findAreaByKey(List<Location2> areas, String postcode) {
        Location2 matchedArea = null;
        // Compared through Postcode.equals, so matching follows that class's equality rather than
        // the raw strings.
        Postcode searchPostcode = new Postcode(postcode);
        for (Location2 area : areas) {
            if (searchPostcode.equals(area.postcode)) {
                matchedArea = area;
                break;
            }
        }
        return matchedArea;
    }
}
