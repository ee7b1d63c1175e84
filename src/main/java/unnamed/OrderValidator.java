/*
 * Response parser that checks the order element for errors before applying the document to the
 * held order.
 */
package unnamed;

import java.util.ArrayList;

import org.w3c.dom.Document;

public final class OrderValidator implements ResponseCallback.ResponseParser<Order, Object> {

    private final Order order;

    @Override
    public final Order parse(Object obj) {
        ArrayList<ResultCode> parseErrors = Order.parseErrors(
                XmlUtils.getFirstChildElement((Document) obj, "order") ) ;
        // Any error aborts with a ValidationError that carries the whole list, before the document
        // is applied.
        if ( !parseErrors.isEmpty() ) {
            throw new Order.ValidationError( parseErrors );
        }
        // Applies the document with false, whereas OrderImporter passes true.
        this.order.applyDocument((Document) obj, false );
        return this.order;
    }

    public OrderValidator(final Order order) {
        this.order = order;
    }
}
