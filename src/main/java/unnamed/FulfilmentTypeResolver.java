/*
 * Picks or corrects an order's service type from two restaurant flags, in two phases. Phase 0
 * fills an unset type, choosing delivery when isOpen and collection when only isOnlinePayment;
 * with neither flag set it stays null. Phase 1 switches an existing type when its own flag is
 * false and the other is true. Each handled phase emits a single null item, and any other phase
 * returns null.
 */
package unnamed;

import rx.Observable;

public final class FulfilmentTypeResolver implements OrderProcessor.Step {

  @Override
  public final Observable<Void> apply(int phase, Order order) {
    Restaurant restaurant = order.restaurant;
    if (phase == 0) {
      if (order.orderType.fulfilment == null) {
        if (restaurant.isOpen) {
          order.setOrderType(ServiceType.DELIVERY);
        } else if (restaurant.isOnlinePayment) {
          order.setOrderType(ServiceType.COLLECTION);
        }
      }
      return Observable.just(null);
    }
    if (1 == phase) {
      if (ServiceType.DELIVERY.equals(order.orderType.fulfilment) && !restaurant.isOpen && restaurant.isOnlinePayment) {
        order.setOrderType(ServiceType.COLLECTION);
      }
      if (ServiceType.COLLECTION.equals(order.orderType.fulfilment) && !restaurant.isOnlinePayment && restaurant.isOpen) {
        order.setOrderType(ServiceType.DELIVERY);
      }
      return Observable.just(null);
    }
    return null;
  }
}
