package unnamed;

import android.os.Bundle;

/**
 * Wraps a Bundle holding the order id under a fixed key.
 */
public final class OrderIdBundle {
    public Bundle args;

    public final void setOrderId(String orderId) {
        args.putString(ORDER_ID, orderId);
    }

    public final String getOrderId() {
        // Bundle returns null when no id was set.
        return args.getString(ORDER_ID);
    }

    public OrderIdBundle() {
        this(null);
    }

    public OrderIdBundle(Bundle args) {
        // A null bundle is replaced with an empty one, so setOrderId always has a target.
        if (args == null) {
            args = new Bundle();
        }
        this.args = args;
    }

    private static final String ORDER_ID = "ORDER_ID";
}
