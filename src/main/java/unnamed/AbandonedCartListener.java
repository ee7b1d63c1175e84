/*
 * Forwards each emitted item to the cart tracker's refresh, ignoring the item itself, so every
 * emission re-reads the current order and updates the abandoned-cart attributes.
 */
package unnamed;

public final class AbandonedCartListener implements Consumer {
    private final AbandonedCartTracker cartTracker;

    public AbandonedCartListener(AbandonedCartTracker cartTracker) {
        this.cartTracker = cartTracker;
    }

    @Override
    public final void accept(Object ignored) {
        this.cartTracker.refresh();
    }
}
