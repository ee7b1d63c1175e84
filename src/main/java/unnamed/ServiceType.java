package unnamed;

/**
 * How an order is fulfilled: delivered to the customer or collected from the restaurant. The code
 * is what the order XML carries in its type element and timeslots type attribute.
 */
public enum ServiceType {
    DELIVERY("delivery", "Delivery"),
    COLLECTION("collection", "Collection");

    private final String code;
    public final String label;

    ServiceType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * An unmatched or null code gives null.
     */
    public static ServiceType fromCode(String code) {
        for (ServiceType type : values()) {
            if (type.code.equalsIgnoreCase(code)) {
                return type;
            }
        }
        return null;
    }

    public static ServiceType fromValue(String value) {
        return fromCode(value);
    }

    public static ServiceType fromName(String name) {
        for (ServiceType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
