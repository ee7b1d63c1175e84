/*
 * Contract for schedule settings: time window, priority, delay, timeout, minimum gap between
 * triggers and re-eligibility, all convertible to JSON.
 */
package unnamed;

import org.json.JSONObject;

public interface Trigger extends JsonConvertible<JSONObject> {

    long getStartTime();

    long getEndTime();

    int getPriority();

    int getDelay();

    int getTimeout();

    ReEligibility getReEligibility();

    int getMinSecondsSinceLastTrigger();
}
