/*
 * Marks the held order as cached and stamps its load time in milliseconds each time the stream
 * delivers a value.
 */
package unnamed;

final class CompletionMarker implements Consumer<Order> {

    private final Order order;

    @Override
    public final void accept(Order order) {
        this.order.cached = true;
        this.order.lastLoadTime = System.currentTimeMillis();
    }

    CompletionMarker(final Order order) {
        this.order = order;
    }
}
