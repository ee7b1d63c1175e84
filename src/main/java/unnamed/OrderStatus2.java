package unnamed;

/**
 * Order status for easier display logic management.
 */
public enum OrderStatus2 {
    UNDEFINED_STATUS,
    /**
     * Order was sent to the API and is awaiting response.
     */
    SENT_STATUS,
    PREORDER_STATUS,
    ACCEPTED_STATUS,
    DECLINED_STATUS,
    CANCELLED_STATUS,
    CANCELLED_BY_USER_STATUS,
    DISPATCHED_STATUS,
    BLACKLISTED_STATUS;

    /**
     * Built through the marker constructor, whose byte is ignored.
     */
    public static final Companion companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * order.getRestaurant() is called before the state is checked, so it must be non-null even
         * for states that never use it.
         */
        public static OrderStatus2 resolveStatus(Order order) {
            final boolean preorder = !order.isAsap() || order.getRestaurant().isOpenLater();
            final OrderStatus status = order.getAddress();

            final OrderStatus.State state = status.getStatus();
            // A null state skips the switch and goes to the timing fallback.
            if (state != null) {
                switch (state) {
                    case CONFIRMING:
                    case SENDING:
                        /*
                         * Awaiting order confirmation
                         */
                        return SENT_STATUS;
                    case CANCELLED:
                        /*
                         * Cancelled orders may come from the blacklist
                         */
                        return status.hasReason("blacklisted") ? BLACKLISTED_STATUS : CANCELLED_STATUS;
                    case CANCELLED_BY_USER:
                        return CANCELLED_BY_USER_STATUS;
                    case DECLINED:
                        return DECLINED_STATUS;
                    // CONFIRMED becomes DISPATCHED_STATUS only when a dispatched time exists, and
                    // ACCEPTED_STATUS otherwise.
                    case CONFIRMED:
                        /*
                         * Order has been accepted, check if it is already dispatched.
                         */
                        Long dispatched = status.getDispatchedTime();
                        if (dispatched != null) {
                            return DISPATCHED_STATUS;
                        } else {
                            return ACCEPTED_STATUS;
                        }
                    default:
                        break;
                }
            }

            /*
             * Missing or other states fall back to the order timing.
             */
            if (preorder) {
                return PREORDER_STATUS;
            } else {
                return SENT_STATUS;
            }
        }
    }

    /**
     * Entry point for callers; it returns the same result as resolveStatus.
     */
    public static final OrderStatus2 fromOrder(Order order) {
        return Companion.resolveStatus(order);
    }
}
