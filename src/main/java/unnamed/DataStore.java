package unnamed;

import java.util.Iterator;

/**
 * The checkout rules read by the basket, the place-order buttons and the payment screens.
 */
public final class DataStore {

    /**
     * A signed-in customer who has ordered before checks out from the basket directly; anyone
     * else goes through sign-in or the one-screen checkout first.
     */
    public static boolean isFullAuthorised(UserSession session, Order order) {
        return session.isFullyAuthenticated() && !order.firstTime;
    }

    /**
     * The basket shows the service, time and payment tiles for review.
     */
    public static boolean isReviewRequired(UserSession session, Order order) {
        return !order.isItemsEmpty() && isFullAuthorised(session, order);
    }

    public static boolean canCheckout(UserSession session, Order order) {
        return isReviewRequired(session, order);
    }

    /**
     * The service is chosen, a delivery has its address and a time is set.
     */
    public static boolean isReadyToOrder(Order order) {
        ServiceType type = order.orderType.fulfilment;
        if (type == null || !order.target.hasValue()) {
            return false;
        }
        return ServiceType.COLLECTION == type || !StringUtils.isEmpty(order.location.locationId);
    }

    /**
     * A delivery below the restaurant's minimum order can't be placed.
     */
    public static boolean isValidOrder(Order order) {
        return !order.isItemsEmpty() && !(ServiceType.DELIVERY == order.orderType.fulfilment && order.isBelowMinimum());
    }

    /**
     * What is left to pay once the account balance is used. Cash never uses the balance.
     */
    public static float computeTotal(PaymentMethods2 payment, float amount, float balance) {
        if (payment.hasType(PaymentMethods2.PaymentType.CASH) || balance <= 0) {
            return amount;
        }
        return Math.max(0, amount - balance);
    }

    public static float calculateTotal(PaymentMethods2 payment, float amount, float balance) {
        return computeTotal(payment, amount, balance);
    }

    public static float calculateAmountToPay(PaymentMethods2 payment, float amount, float balance) {
        return computeTotal(payment, amount, balance);
    }

    public static float applyBalance(PaymentMethods2 payment, float amount, float balance) {
        return computeTotal(payment, amount, balance);
    }

    /**
     * What "Add a new address" hands the add screen: no location, which the screen takes for a new
     * address. (An order with a searched postcode opens the add screen with it, not the list.)
     */
    public static Location2 locationFor(Order order) {
        return null;
    }

    /**
     * True when the order's service changed.
     */
    public static boolean updateOrderType(Order order, ServiceType service) {
        if (service == null || service == order.orderType.fulfilment) {
            return false;
        }
        order.setOrderType(service);
        return true;
    }

    public static boolean selectServiceType(Order order, ServiceType service) {
        return updateOrderType(order, service);
    }

    /**
     * The first error of the order with that code, or null.
     */
    public static ResultCode getResult(Order order, String code) {
        Iterator<ResultCode> iterator = order.errors.iterator();
        while (iterator.hasNext()) {
            ResultCode result = iterator.next();
            if (code.equals(result.code)) {
                return result;
            }
        }
        return null;
    }

    public static ResultCode find(Order order, String code) {
        return getResult(order, code);
    }
}
