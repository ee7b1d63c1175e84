package unnamed;

import org.json.JSONObject;

/**
 * Exposes an eligibility state, a never-triggered state and an optional maximum count, convertible
 * to JSON.
 */
public interface ReEligibility extends JsonConvertible<JSONObject> {

    boolean isEligible();

    boolean isNeverTriggered();

    Integer getMaxCount();
}
