// Stand-in for the Adjust SDK's event (Adjust is not served): an event token with its callback
// and partner parameters and, for a purchase, its revenue.
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class FacebookEventBuilder {

    public static final Logger logger = new Logger();

    public final String eventToken;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();
    public final Map<String, String> partnerParameters = new LinkedHashMap<>();
    public Double revenue;
    public String currency;
    public String orderId;

    public FacebookEventBuilder(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    // The Facebook fields go to the partners.
    public void putParameter(String key, String value) {
        addPartnerParameter(key, value);
    }

    public static final class Logger {
        public void error(String format, Object... args) {
            Log.e("Adjust", String.format(Locale.US, format, args));
        }
    }
}
