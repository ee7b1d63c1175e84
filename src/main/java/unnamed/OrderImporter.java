/*
 * Parses a response by applying the document to the held order with true, and returns that same
 * order object.
 */
package unnamed;

import org.w3c.dom.Document;

final class OrderImporter implements ResponseCallback.ResponseParser<Order, Object> {

    private final Order order;

    @Override
    public final Order parse(Object obj) {
        this.order.applyDocument((Document) obj, true);
        return this.order;
    }

    OrderImporter(final Order order) {
        this.order = order;
    }
}
