/*
 * Builds the parameter map that the click, close and show trackers for in-app messages send. The
 * campaign fields come from the message extras and fall back to empty strings.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class InAppMessageTracker extends Analytics2 {
    /**
     * A null message or null extras still yields all four keys, with the three campaign values
     * empty.
     */
    static HashMap<String, Object> buildInAppMessageParams(InAppMessage inAppMessage) {
        Map<String, String> inAppMessageData = null;
        if (inAppMessage != null)
            inAppMessageData = inAppMessage.getExtras();

        HashMap<String, Object> map = new HashMap<>();
        map.put("inAppMessageType", getStringOrEmpty(inAppMessageData, "inAppMessageType"));
        map.put("inAppCampaignId", getStringOrEmpty(inAppMessageData, "inAppCampaignId"));
        map.put("inAppCampaignName", getStringOrEmpty(inAppMessageData, "inAppCampaignName"));
        // Uses the device clock and default time zone at the moment of tracking, in day/month/year
        // order.
        map.put("created_at", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK).format(new Date()));

        return map;
    }

    private static String getStringOrEmpty(Map<String, String> data, String key) {
        // Missing keys and null values both become "".
        if (data == null || !data.containsKey(key)) return "";

        String result = data.get(key);
        return result != null ? result : "";
    }
}
