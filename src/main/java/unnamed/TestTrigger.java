/*
 * Matches only TestEvent instances and serializes as a JSON object with type test and no data.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class TestTrigger implements EventMatcher {

    @Override
    public final Object toJson() {
        return buildJson();
    }

    @Override
    public final boolean matches(Event event) {
        return event instanceof TestEvent;
    }

    /**
     * Returns null only if the put throws; each call builds a fresh object.
     */
    private static JSONObject buildJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", "test");
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }
}
