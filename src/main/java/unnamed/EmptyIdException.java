package unnamed;

/**
 * Restaurant.fetch's answer named no restaurant.
 */
public final class EmptyIdException extends Restaurant.RestaurantNotFoundException {
    public EmptyIdException(String message) {
        super(message);
    }
}
