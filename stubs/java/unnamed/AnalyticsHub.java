// Stand-in for Adjust's Criteo plugin (not served): puts the Criteo fields (hashed e-mail,
// customer id, viewed listing, login) into Adjust events as partner parameters.
package unnamed;

import java.util.List;

public final class AnalyticsHub {

    private static String hashedEmail;
    private static String customerId;

    private AnalyticsHub() {
    }

    public static synchronized void setHashedEmail(String value) {
        hashedEmail = value;
    }

    public static synchronized void setCustomerId(String value) {
        customerId = value;
    }

    public static synchronized void injectCustomerId(String value) {
        customerId = value;
    }

    public static void injectViewListing(FacebookEventBuilder event, List<String> productIds) {
        injectCriteoFields(event);
        event.addPartnerParameter("criteo_p", String.valueOf(productIds));
    }

    public static void trackLogin(FacebookEventBuilder event, String productId) {
        injectCriteoFields(event);
        event.addPartnerParameter("criteo_login", productId);
    }

    private static synchronized void injectCriteoFields(FacebookEventBuilder event) {
        if (hashedEmail != null) {
            event.addPartnerParameter("criteo_email_hash", hashedEmail);
        }
        if (customerId != null) {
            event.addPartnerParameter("customer_id", customerId);
        }
    }
}
