/*
 * Static binders that fill an OrderTileView for the basket's time, address and payment tiles from
 * an Order. Each one sets title, value, icon and action text from order state. bindTime and
 * bindAddress add a change action only when enabled is true, and bindPayment clears it otherwise.
 * bindPayment picks between a payment type and an add-payment prompt, and bindPaymentType then
 * binds that type through shared helpers that prefer a saved description over a default label.
 */
package unnamed;

import android.content.Context;

import com.raldador.common_ui.widget.OrderTileView;

public final class OrderTileBinder {
  public static void bindTime(OrderTileView view, Order order, boolean enabled) {
    ServiceType type = order.orderType.fulfilment;
    // Without a fulfilment type nothing is bound, so the tile keeps whatever it showed before.
    if (type == null) {
      return;
    }
    Context context = view.getContext();
    Restaurant restaurant = order.restaurant;

    DeliveryTime type1 =
        order.getLazyInfo().getSelectedTime(type);

    // A fixed selected time counts as a pre-order. Example: a fixed delivery time at a restaurant
    // with isDeliveryAvailable uses opening_times_delivery, and a fixed collection time at a
    // restaurant with isNew uses opening_times_collection. All other cases use details_time.
    boolean isPreOrder =
        type1 != null && type1.fixed;
    if (isPreOrder && ServiceType.DELIVERY == type && restaurant.isDeliveryAvailable) {
      view.setTitle(context.getString(R.string.opening_times_delivery));
    } else if (isPreOrder && ServiceType.COLLECTION == type && restaurant.isNew) {
      view.setTitle(context.getString(R.string.opening_times_collection));
    } else {
      view.setTitle(context.getString(R.string.details_time));
    }

    OrderStatus status = order.status;
    // The same selected-time lookup as type1, done again for the value.
    DeliveryTime value = order.getLazyInfo().getSelectedTime(type);

    // Value precedence is the confirmed status time, then the selected time's label, then the
    // order target. A target of 0 millis sets no value.
    if (status != null && status.hasStatus(OrderStatus.State.CONFIRMED) && status.time != null) {
      view.setValue(status.time);
    } else if (value != null && value.hasValue()) {
      view.setValue(value.label);
    } else {
      long millis = order.target.getMillis();
      if (millis != 0) {
        view.setValue(TimeUtils.formatTime(millis));
      }
    }
    // A disabled tile gets no setAction call here, unlike bindPayment, which passes null.
    if (enabled) {
      view.setAction(context.getString(R.string.action_change));
    }
  }

  public static void bindAddress(OrderTileView view, Order order, boolean enabled) {
    Context context = view.getContext();
    Location2 location = order.location;
    Restaurant restaurant = order.restaurant;
    PaymentSource paymentSource = order.priceInfo;

    // Collection shows the restaurant address. Delivery depends on payment and location state. Any
    // other fulfilment type leaves the tile untouched.
    if (ServiceType.COLLECTION == order.orderType.fulfilment) {
      view.setIconAndTint(R.drawable.ic_collection, R.color.icon_tint_selector);
      view.setTitle(context.getString(R.string.collection_address));
      view.setValue(restaurant.address);
      if (enabled) {
        view.setAction(context.getString(R.string.action_change));
      }
    } else if (ServiceType.DELIVERY == order.orderType.fulfilment) {
      // Example: a source with a nonce and no card number gives true; with a complete location the
      // postcode is shown.
      boolean cashDelivery =
          !paymentSource.hasCardNumber() && paymentSource.hasNonce();
      if (cashDelivery && location.isComplete()) {
        view.setIconAndTint(R.drawable.ic_bike, R.color.icon_tint_selector);
        view.setTitle(context.getString(R.string.details_delivery_location));
        String address = location.postcode.format();
        view.setValue(address);
        if (enabled) {
          view.setAction(context.getString(R.string.action_change));
        }
      } else {
        // Otherwise the tile is cleared and asks to pick an address, with that action set even
        // when enabled is false.
        view.setTitle(null);
        view.setValue(null);
        view.setIconAndTint(R.drawable.ic_location, R.color.icon_tint_selector);
        view.setAction(view.getContext().getString(R.string.details_pick_address));
      }
    }
  }

  public static void bindPayment(OrderTileView view, Order order, boolean enabled) {
    Context context = view.getContext();
    view.setTitle(context.getString(R.string.details_payment_method));

    // Null clears any action when the tile is disabled.
    view.setAction(enabled ? context.getString(R.string.action_change) : null);

    PaymentMethods2.PaymentType type = order.payment.type;
    // An order with a hash and payment type NONE falls back to order.paymentMethod. An order
    // without a hash whose required payment is incomplete shows the add-payment prompt. Every
    // other case binds payment.type.
    if (order.hasHash() && PaymentMethods2.PaymentType.NONE.equals(type)) {
      PaymentMethods2.PaymentType paymentType = order.paymentMethod;
      bindPaymentType(view, order, paymentType);
    } else if (!order.hasHash() && order.payment.isPaymentRequired() && !order.payment.isPaymentComplete()) {
      bindNoPayment(view);
    } else {
      bindPaymentType(view, order, type);
    }
  }

  private static void bindPaymentType(OrderTileView view, Order order, PaymentMethods2.PaymentType paymentType) {
    Context context = view.getContext();
    PaymentMethods2.PaymentDetails details = order.payment.details;
    switch (paymentType) {
      case PAY_PAL: {
        String name = context.getString(R.string.pay_with_paypal);
        bindPaymentDetails(view, details, name, R.drawable.ic_brand_paypal, -1);
        break;
      }
      case CASH: {
        view.setValue(context.getString(R.string.pay_with_cash));
        view.setIconAndTint(R.drawable.ic_cash, R.color.icon_tint_selector);
        break;
      }
      case ONLINE: {
        // Orders with a hash show the generic pay-online label and pass no details, so no saved
        // description can replace it.
        if (order.hasHash()) {
          String name = context.getString(R.string.pay_online);
          bindPaymentDetails(view,
              null,
              name,
              R.drawable.ic_card, R.color.icon_tint_selector);
        } else {
          PaymentMethods2.PaymentDetails details1 = order.payment.details;
          int tint;
          int text;
          // Visa, Mastercard and Amex get brand icons with tint -1. Missing details, a missing or
          // non-CardType cardType, or any other brand get the generic card icon with the tint
          // selector.
          if (details1 != null) {
            Object cardType = details1.cardType;
            if (cardType != null) {
              if (cardType instanceof CardType) {
                CardType detected = (CardType) cardType;
                switch (detected) {
                  case VISA:
                    tint = -1;
                    text = R.drawable.ic_brand_visa;
                    break;

                  case MASTERCARD:
                    tint = -1;
                    text = R.drawable.ic_brand_mastercard;
                    break;

                  case AMEX:
                    tint = -1;
                    text = R.drawable.ic_brand_amex;
                    break;

                  default:
                    tint = R.color.icon_tint_selector;
                    text = R.drawable.ic_card;
                    break;
                }
              } else {
                tint = R.color.icon_tint_selector;
                text = R.drawable.ic_card;
              }
            } else {
              tint = R.color.icon_tint_selector;
              text = R.drawable.ic_card;
            }
          } else {
            tint = R.color.icon_tint_selector;
            text = R.drawable.ic_card;
          }
          String name = context.getString(R.string.pay_by_credit_card);
          bindPaymentDetails(view, details1, name, text, tint);
        }
        break;
      }
      case ACCOUNT_BALANCE: {
        view.setValue(context.getString(R.string.pay_account_balance));
        view.setIconAndTint(R.drawable.ic_account_balance, R.color.icon_tint_selector);
        break;
      }
      case GOOGLE_PAY: {
        String string;
        // Same rule as bindPaymentDetails: a non-blank description wins over the Google Pay title,
        // and the icon gets tint -1.
        if (details == null || StringUtils.isBlank(details.description)) {
          string = context.getString(R.string.title_google_pay);
        } else {
          string = details.description;
        }
        view.setValue(string);
        view.setIconAndTint(R.drawable.ic_google_pay, -1);
        break;
      }
      // Any type without a case, such as NONE, shows the add-payment prompt.
      default:
        bindNoPayment(view);
        break;
    }
  }

  /**
   * Clears title and value and sets the add-payment action even when the tile is disabled.
   */
  private static void bindNoPayment(final OrderTileView view) {
    view.setTitle(null);
    view.setValue(null);
    view.setIconAndTint(R.drawable.ic_credit_card, R.color.icon_tint_selector);
    view.setAction(view.getContext().getString(R.string.details_add_payment_method));
  }

  private static void bindPaymentDetails(OrderTileView view,
                                         PaymentMethods2.PaymentDetails details,
                                         String creditCardMethod,
                                         int iconId,
                                         int tintId) {
    String paymentMethod;
    // Example: the description "Visa 1234" is shown as it is, while a blank or missing one shows
    // the label passed in, such as pay_by_credit_card.
    if (details == null || StringUtils.isBlank(details.description)) {
      paymentMethod = creditCardMethod;
    } else {
      paymentMethod = details.description;
    }
    view.setValue(paymentMethod);
    view.setIconAndTint(iconId, tintId);
  }

}
