/*
 * Provides a single order event whose action is the public label field, which can be reassigned on
 * the shared constant.
 */
package unnamed;

public enum OrderEvent implements AnalyticsEventType {

    ORDER("");

    public String label;

    OrderEvent(final String label) {

        this.label = label;

    }

    @Override
    public final String getCategory() {
        return "Order";
    }

    @Override
    public final String getAction() {
        return label;
    }
}
