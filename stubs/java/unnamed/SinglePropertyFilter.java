// Stand-in for Appboy's single trigger property filter (the Appboy SDK is not served). It is
// read from {"property_key": .., "comparator": "equals" or "not_equals", "property_value": ..}
// and compares the value that an event's properties hold under the key.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SinglePropertyFilter implements PropertyFilter {

    private final JSONObject json;
    private final String key;
    private final String comparator;
    private final Object value;

    public SinglePropertyFilter(JSONObject json) throws JSONException {
        this.json = json;
        this.key = json.getString("property_key");
        this.comparator = json.optString("comparator", "equals");
        this.value = json.get("property_value");
    }

    @Override
    public boolean matches(Event event) {
        if (!(event instanceof CampaignEvent) || ((CampaignEvent) event).getSession() == null) {
            return false;
        }
        Object actual = ((CampaignEvent) event).getSession().properties.get(key);
        boolean equal = actual != null && String.valueOf(actual).equals(String.valueOf(value));
        return "not_equals".equals(comparator) ? !equal : equal;
    }

    @Override
    public Object toJson() {
        return json;
    }
}
