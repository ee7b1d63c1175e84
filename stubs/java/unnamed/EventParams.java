// Stand-in for Appboy's event properties (the Appboy SDK is not served): the named values sent
// with a custom event or a purchase.
package unnamed;

import java.util.LinkedHashMap;

public class EventParams {

    public final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    public EventParams put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public EventParams putString(String key, String value) {
        return put(key, value);
    }

    public EventParams putInt(String key, int value) {
        return put(key, value);
    }

    public EventParams addProperty(String key, Object value) {
        return put(key, value);
    }
}
