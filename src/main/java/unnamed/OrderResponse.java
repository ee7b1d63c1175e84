/*
 * Gson-mapped order record exposed through the ItemSource interface. It returns the order id as
 * name, status with reason and dispatch time as group, item count as quantity, total as price,
 * target time as day, restaurant as details and the type string as extras. Missing nested objects
 * give 0, 0f, null or a new empty Restaurant instead of throwing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class OrderResponse implements ItemSource {
  @SerializedName("id")
  private String orderId;
  @SerializedName("status")
  private String status;
  @SerializedName("status-reason")
  private String statusReason;
  @SerializedName("dispatched")
  private Long dispatchedAt;
  @SerializedName("type")
  private String type;
  @SerializedName("items")
  private Items items;
  @SerializedName("total")
  private Total total;
  @SerializedName("target")
  private Target target;
  @SerializedName("restaurant")
  private RestaurantEntry restaurant;

  @Override
  public final String getName() {
    return orderId;
  }

  @Override
  public final OrderStatus getGroup() {
    // Builds a new OrderStatus on each call, so changes made to it never reach this response.
    OrderStatus orderStatus = new OrderStatus(status);
    orderStatus.dispatched = dispatchedAt;
    orderStatus.reason = statusReason;
    return orderStatus;
  }

  @Override
  public final int getQuantity() {
    return items != null ? items.total : 0;
  }

  @Override
  public final float getPrice() {
    // The total's amount is a string parsed by CentsConverter; a missing total gives 0.
    return total != null ? CentsConverter.parseCents(total.amount) : 0f;
  }

  @Override
  public final DeliveryTime getDay() {
    // Returns null without a target; otherwise timestamp is copied to time and asap to fixed.
    DeliveryTime dt = null;
    if (target != null) {
      dt = new DeliveryTime();
      dt.time = target.timestamp;
      dt.fixed = target.asap;
    }
    return dt;
  }

  @Override
  public final Restaurant getDetails() {
    return restaurant != null ? Restaurant.create(restaurant) : new Restaurant();
  }

  @Override
  public final ServiceType getExtras() {
    return ServiceType.fromValue(type);
  }

  final class Target {
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("asap")
    boolean asap;
  }

  final class Total {
    @SerializedName("amount")
    String amount;
  }

  final class Items {
    @SerializedName("total")
    int total;
  }
}
