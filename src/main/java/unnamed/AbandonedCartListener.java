package unnamed;

public final class AbandonedCartListener implements fcb {
    private final AbandonedCartTracker cartTracker;

    public AbandonedCartListener(AbandonedCartTracker cartTracker) {
        this.cartTracker = cartTracker;
    }

    /**
     * The argument is ignored. Every call re-reads the current order.
     */
    @Override
    public final void a(Object ignored) {
        this.cartTracker.refresh();
    }
}
