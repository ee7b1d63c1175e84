/*
 * Sends a "transaction" event for a placed order with shop identity, rating and terms, the payment
 * method label, pickup and preorder flags, and whether this is a first order. It also adds an
 * "ecommerce" purchase block that holds the order totals under "actionField", the cart items under
 * "products", and the currency beside them. A null basket sends nothing. Its restaurant, payment,
 * order type, totals, voucher and items are read without checks.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class TransactionTracker extends Analytics2 {
    public static void track(Context context, Order basket) {
        if (basket == null) return;

        HashMap<String, Object> eventValues = new HashMap<>();

        Restaurant shop = basket.restaurant;

        // Shop info
        ShopDataHelper.putShopIdentity(eventValues, shop);
        ShopDataHelper.putShopRating(eventValues, shop);
        ShopDataHelper.putShopOrderTerms(eventValues, shop);

        // Order info
        String paymentMethod;
        // Each listed payment type maps to a localized label, and any other type sends an empty
        // string.
        switch (basket.payment.type) {
            case CASH:
                paymentMethod = context.getString(R.string.loc_tracking_card_option_cash);
                break;
            case PAY_PAL:
                paymentMethod = context.getString(R.string.loc_tracking_value_paypal);
                break;
            case GOOGLE_PAY:
                paymentMethod = context.getString(R.string.loc_tracking_value_google_pay);
                break;
            case ONLINE:
                paymentMethod = context.getString(R.string.loc_tracking_value_credit_or_debit_card);
                break;
            case ACCOUNT_BALANCE:
                paymentMethod = context.getString(R.string.loc_tracking_value_user_balance);
                break;
            default:
                paymentMethod = "";
                break;
        }
        eventValues.put("orderPaymentMethod", paymentMethod);
        // True only for collection orders.
        eventValues.put("orderPickup", basket.orderType.fulfilment == ServiceType.COLLECTION);
        eventValues.put("orderPreorder", !basket.isAsap());

        // One first-order flag drives both fields, so a first order sends "acquisition" and true.
        eventValues.put("transactionType", basket.firstTime ? "acquisition" : "reorder");
        eventValues.put("first_order", basket.firstTime);

        // Items / Transaction info
        HashMap<String, Object> transactionInfo = new HashMap<>();
        transactionInfo.put("id", basket.orderId);
        // The float goes through its decimal string, so e.g. 12.3f is sent as 12.3 rather than
        // 12.300000190734863.
        transactionInfo.put("revenue", Double.parseDouble(Float.toString(basket.amount)));
        // A fixed 20% of the float amount, so e.g. 10.0 gives 2.0.
        transactionInfo.put("tax", 0.2d * basket.amount);
        transactionInfo.put("shipping", (double) basket.totals.getAmount("delivery"));

        transactionInfo.put("coupon", basket.voucher.code);

        double fundsAmount = basket.getInsufficientFundsAmount();
        // The amount is sent only when positive. Zero or a negative amount sends an empty string,
        // so the value's type differs between the two cases.
        transactionInfo.put("couponValue", fundsAmount > 0 ? fundsAmount : "");

        HashMap<String, Object> data = new HashMap<>();
        // The order totals sit under "actionField" and the items are added beside them under
        // "products" in the same purchase map.
        data.put("actionField", transactionInfo);

        // Product list
        ProductDataHelper.putProductList(data, basket.restaurant.address, basket.items.items);

        HashMap<String, Object> ecommObj = new HashMap<>();
        ecommObj.put("currencyCode", AppConfig.currencyCode);
        ecommObj.put("purchase", data);
        eventValues.put("ecommerce", ecommObj);

        // Track
        trackEvent(context, "transaction", eventValues);
    }
}
