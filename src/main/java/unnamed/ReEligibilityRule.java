/*
 * Reads a single re_eligibility count from JSON and derives three states from it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReEligibilityRule implements ReEligibility {

    @Override
    public final Object toJson() {
        return buildJson();
    }

    private final int count;

    public ReEligibilityRule(JSONObject json) {
        // -1 means that the value doesn't exist
        count = json.optInt("re_eligibility", -1);
    }

    @Override
    public final boolean isEligible() {
        // A count of 0 means eligible. A count of -1, the default for an absent key, means never
        // triggered. A positive count is returned by getMaxCount.
        return count == 0;
    }

    @Override
    public final boolean isNeverTriggered() {
        return count == -1;
    }

    @Override
    public final Integer getMaxCount() {
        // Zero and negative counts yield null; for example, 3 yields 3 and -1 yields null.
        return count > 0 ? (Integer) count : null;
    }

    private JSONObject buildJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("re_eligibility", count);
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }
}
