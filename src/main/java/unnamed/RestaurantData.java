package unnamed;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * A restaurant as a response carries it: JSON (RestaurantEntry) or XML (RestaurantXmlData).
 * Restaurant.applyData reads it; a null value means the response left the field out.
 */
public interface RestaurantData {
    String getId();

    String getName();

    /**
     * An OpeningStatus label.
     */
    String getStatus();

    String getAddress();

    String getWebsite();

    /**
     * Comma separated.
     */
    String getCuisines();

    String getDietaryTags();

    String getPhoneNumber();

    String getImageUrl();

    String getHeadline();

    String getSlug();

    /**
     * The id of the restaurant's menu (/menu/{menuId}/{restaurantId}).
     */
    String getMenuId();

    Integer getDeliveryTime();

    /**
     * In tenths.
     */
    Integer getRating();

    Double getLatitude();

    Double getLongitude();

    /**
     * In metres.
     */
    BigDecimal getDistance();

    BigDecimal getDistanceLimit();

    /**
     * Money as integer cents.
     */
    String getMaxDeliveryCost();

    String getMinDeliveryCost();

    String getDeliveryCharge();

    String getMinimumOrder();

    boolean isOpen();

    boolean isDeliveryAvailable();

    boolean isCollectionAvailable();

    boolean isOnlinePayment();

    boolean isNew();

    boolean isPromoted();

    Boolean getHasDeals();

    Boolean getIsHalal();

    Boolean getIsVegetarian();

    Boolean getIsVegan();

    Boolean getIsFeatured();

    String getTimeZone();

    /**
     * ";" separated.
     */
    String getFeatures();

    Set<PaymentOption> getPaymentMethods();

    List<BasketItemOption> getDeals();

    /**
     * Seconds; 0 when unset.
     */
    long getLastUpdated();
}
