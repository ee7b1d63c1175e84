package unnamed;

import org.w3c.dom.Element;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A restaurant in the XML replies (restaurant info, orders): one child element per field, named
 * as the RestaurantEntry JSON keys, e.g. {@code <name>Pizza Place</name>}; payment methods as
 * {@code <paymentMethods><paymentMethod default="true">CARD</paymentMethod></paymentMethods>}
 * and periods as {@code <deals><period day="2" openingTime="11:00" closingTime="22:00"
 * service="delivery" onlinePayment="true" bookable="false"/></deals>}. A missing element reads as
 * null (false for the flags).
 */
public final class RestaurantXmlData implements RestaurantData {
    private final Element element;

    public RestaurantXmlData(Element element) {
        this.element = element;
    }

    private String text(String name) {
        Element child = XmlUtils.getFirstChildElement(element, name);
        return child != null ? XmlUtils.getTextContent(child).trim() : null;
    }

    private Integer integer(String name) {
        String value = text(name);
        return StringUtils.isEmpty(value) ? null : Integer.valueOf(value);
    }

    private Double decimal(String name) {
        String value = text(name);
        return StringUtils.isEmpty(value) ? null : Double.valueOf(value);
    }

    private BigDecimal bigDecimal(String name) {
        String value = text(name);
        return StringUtils.isEmpty(value) ? null : new BigDecimal(value);
    }

    private Boolean flag(String name) {
        String value = text(name);
        return value == null ? null : "true".equals(value) || "1".equals(value) || "yes".equals(value);
    }

    private boolean is(String name) {
        return Boolean.TRUE.equals(flag(name));
    }

    @Override public String getId() { return text("id"); }
    @Override public String getName() { return text("name"); }
    @Override public String getStatus() { return text("status"); }
    @Override public String getAddress() { return text("address"); }
    @Override public String getWebsite() { return text("website"); }
    @Override public String getCuisines() { return text("cuisines"); }
    @Override public String getDietaryTags() { return text("dietaryTags"); }
    @Override public String getPhoneNumber() { return text("phoneNumber"); }
    @Override public String getImageUrl() { return text("imageUrl"); }
    @Override public String getHeadline() { return text("headline"); }
    @Override public String getSlug() { return text("slug"); }
    @Override public String getMenuId() { return text("menuId"); }
    @Override public Integer getDeliveryTime() { return integer("deliveryTime"); }
    @Override public Integer getRating() { return integer("rating"); }
    @Override public Double getLatitude() { return decimal("latitude"); }
    @Override public Double getLongitude() { return decimal("longitude"); }
    @Override public BigDecimal getDistance() { return bigDecimal("distance"); }
    @Override public BigDecimal getDistanceLimit() { return bigDecimal("distanceLimit"); }
    @Override public String getMaxDeliveryCost() { return text("maxDeliveryCost"); }
    @Override public String getMinDeliveryCost() { return text("minDeliveryCost"); }
    @Override public String getDeliveryCharge() { return text("deliveryCharge"); }
    @Override public String getMinimumOrder() { return text("minimumOrder"); }
    @Override public boolean isOpen() { return is("isOpen"); }
    @Override public boolean isDeliveryAvailable() { return is("isDeliveryAvailable"); }
    @Override public boolean isCollectionAvailable() { return is("isCollectionAvailable"); }
    @Override public boolean isOnlinePayment() { return is("isOnlinePayment"); }
    @Override public boolean isNew() { return is("isNew"); }
    @Override public boolean isPromoted() { return is("isPromoted"); }
    @Override public Boolean getHasDeals() { return flag("hasDeals"); }
    @Override public Boolean getIsHalal() { return flag("isHalal"); }
    @Override public Boolean getIsVegetarian() { return flag("isVegetarian"); }
    @Override public Boolean getIsVegan() { return flag("isVegan"); }
    @Override public Boolean getIsFeatured() { return flag("isFeatured"); }
    @Override public String getTimeZone() { return text("timeZone"); }
    @Override public String getFeatures() { return text("features"); }

    @Override
    public long getLastUpdated() {
        String value = text("lastUpdated");
        return StringUtils.isEmpty(value) ? 0 : Long.parseLong(value);
    }

    @Override
    public Set<PaymentOption> getPaymentMethods() {
        Element methods = XmlUtils.getFirstChildElement(element, "paymentMethods");
        if (methods == null) {
            return null;
        }
        Set<PaymentOption> options = new HashSet<>();
        for (Element method : XmlUtils.getChildElements(methods, "paymentMethod")) {
            options.add(new PaymentOption(PaymentOption.PaymentMethod.valueOf(XmlUtils.getTextContent(method).trim()),
                    XmlUtils.getBooleanAttribute(method, "default")));
        }
        return options;
    }

    @Override
    public List<BasketItemOption> getDeals() {
        Element deals = XmlUtils.getFirstChildElement(element, "deals");
        if (deals == null) {
            return null;
        }
        List<BasketItemOption> options = new ArrayList<>();
        for (Element period : XmlUtils.getChildElements(deals, "period")) {
            String service = period.getAttribute("service");
            options.add(new BasketItemOption(XmlUtils.getIntAttribute(period, "day", 0),
                    period.getAttribute("openingTime"), period.getAttribute("closingTime"),
                    StringUtils.isEmpty(service) ? null : service,
                    XmlUtils.getBooleanAttribute(period, "onlinePayment"),
                    XmlUtils.getBooleanAttribute(period, "bookable")));
        }
        return options;
    }
}
