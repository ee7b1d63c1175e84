package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A restaurant in the JSON replies (quick search, home dashboard, order summaries), read by Gson
 * under the field names below.
 */
public final class RestaurantEntry implements RestaurantData, Serializable {
    String id;
    String name;
    String status;
    String address;
    String website;
    String cuisines;
    String dietaryTags;
    String phoneNumber;
    String imageUrl;
    String headline;
    String slug;
    String menuId;
    Integer deliveryTime;
    Integer rating;
    Double latitude;
    Double longitude;
    BigDecimal distance;
    BigDecimal distanceLimit;
    String maxDeliveryCost;
    String minDeliveryCost;
    String deliveryCharge;
    String minimumOrder;
    boolean isOpen;
    boolean isDeliveryAvailable;
    boolean isCollectionAvailable;
    boolean isOnlinePayment;
    boolean isNew;
    boolean isPromoted;
    Boolean hasDeals;
    Boolean isHalal;
    Boolean isVegetarian;
    Boolean isVegan;
    Boolean isFeatured;
    String timeZone;
    String features;
    Set<PaymentOption> paymentMethods;
    List<Period> deals;
    long lastUpdated;

    /**
     * An opening period as the JSON carries it (see BasketItemOption).
     */
    static final class Period implements Serializable {
        int day;
        String openingTime;
        String closingTime;
        String service;
        boolean onlinePayment;
        boolean bookable;
    }

    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getStatus() { return status; }
    @Override public String getAddress() { return address; }
    @Override public String getWebsite() { return website; }
    @Override public String getCuisines() { return cuisines; }
    @Override public String getDietaryTags() { return dietaryTags; }
    @Override public String getPhoneNumber() { return phoneNumber; }
    @Override public String getImageUrl() { return imageUrl; }
    @Override public String getHeadline() { return headline; }
    @Override public String getSlug() { return slug; }
    @Override public String getMenuId() { return menuId; }
    @Override public Integer getDeliveryTime() { return deliveryTime; }
    @Override public Integer getRating() { return rating; }
    @Override public Double getLatitude() { return latitude; }
    @Override public Double getLongitude() { return longitude; }
    @Override public BigDecimal getDistance() { return distance; }
    @Override public BigDecimal getDistanceLimit() { return distanceLimit; }
    @Override public String getMaxDeliveryCost() { return maxDeliveryCost; }
    @Override public String getMinDeliveryCost() { return minDeliveryCost; }
    @Override public String getDeliveryCharge() { return deliveryCharge; }
    @Override public String getMinimumOrder() { return minimumOrder; }
    @Override public boolean isOpen() { return isOpen; }
    @Override public boolean isDeliveryAvailable() { return isDeliveryAvailable; }
    @Override public boolean isCollectionAvailable() { return isCollectionAvailable; }
    @Override public boolean isOnlinePayment() { return isOnlinePayment; }
    @Override public boolean isNew() { return isNew; }
    @Override public boolean isPromoted() { return isPromoted; }
    @Override public Boolean getHasDeals() { return hasDeals; }
    @Override public Boolean getIsHalal() { return isHalal; }
    @Override public Boolean getIsVegetarian() { return isVegetarian; }
    @Override public Boolean getIsVegan() { return isVegan; }
    @Override public Boolean getIsFeatured() { return isFeatured; }
    @Override public String getTimeZone() { return timeZone; }
    @Override public String getFeatures() { return features; }
    @Override public Set<PaymentOption> getPaymentMethods() { return paymentMethods; }
    @Override public long getLastUpdated() { return lastUpdated; }

    @Override
    public List<BasketItemOption> getDeals() {
        if (deals == null) {
            return null;
        }
        List<BasketItemOption> options = new ArrayList<>();
        for (Period period : deals) {
            options.add(new BasketItemOption(period.day, period.openingTime, period.closingTime,
                    period.service, period.onlinePayment, period.bookable));
        }
        return options;
    }
}
