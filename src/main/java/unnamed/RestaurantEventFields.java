/*
 * Adds restaurant details to analytics events: Adjust parameters, including a cuisine list, and
 * Facebook content fields.
 */
package unnamed;

final class RestaurantEventFields {

    static void addRestaurantFields(AdjustEvent e, Restaurant restaurant) {
        e.addParameter("vendor_id", restaurant.id);
        e.addParameter("vendor_name", restaurant.address);
        e.addParameter("rating_score", String.valueOf(restaurant.getRating()));
        // The value written under this key is the restaurant's deliveryTime field.
        e.addParameter("rating_quantity", String.valueOf(restaurant.deliveryTime));
        // The cuisines are added as a list parameter, fetched with the flag set to true.
        e.addParameterList("cuisine_names", restaurant.getAllCuisines(true));
    }

    static void addFacebookFields(FacebookEventBuilder builder, Restaurant restaurant) {
        // Spaces are removed from the headline before it is joined with the id. For example,
        // headline "Pizza Place" and id "42" give "PizzaPlace_42".
        builder.putParameter("fb_content_id", String.format("%s_%s", restaurant.headline.replaceAll(" ", ""), restaurant.id));
        builder.putParameter("fb_content_type", "product");
    }
}
