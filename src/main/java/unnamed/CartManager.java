package unnamed;

import rx.Observable;

/**
 * Gives the item changes of the basket that is current when subscribed.
 */
public final class CartManager {

    private static CartManager instance;

    public final Observable<Cart.CartChange> cartUpdates = Observable.defer(() -> Order.getCurrent().items.getHistory());

    private CartManager() {
    }

    public static CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }
}
