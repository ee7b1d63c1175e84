/*
 * Parses scheduling settings from one JSON object, using defaults for absent keys, and exposes
 * them through Trigger. The same object also feeds a ReEligibilityRule, and buildJson merges both
 * back into one flat object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleRule implements Trigger {

    @Override
    public final Object toJson() {
        return buildJson();
    }

    private final long startTime;
    private final long endTime;
    private final int priority;
    private final int minSecondsSinceLastTrigger;
    private final int delay;
    private final int timeout;
    
    private final ReEligibility reEligibility;

    public ScheduleRule(JSONObject json) {
        // Absent keys fall back to -1 for start, end, minimum gap and timeout, and to 0 for
        // priority and delay.
        this.startTime = json.optLong("start_time", -1);
        this.endTime = json.optLong("end_time", -1);
        this.priority = json.optInt("priority", 0);
        this.minSecondsSinceLastTrigger = json.optInt("min_seconds_since_last_trigger", -1);
        this.delay = json.optInt("delay", 0);
        this.timeout = json.optInt("timeout", -1);
        // Reuses the same JSON, so re_eligibility sits beside the schedule keys instead of being
        // nested.
        this.reEligibility = new ReEligibilityRule(json);
    }

    @Override
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getEndTime() {
        return endTime;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final int getDelay() {
        return delay;
    }

    @Override
    public final int getTimeout() {
        return timeout;
    }

    @Override
    public final ReEligibility getReEligibility() {
        return reEligibility;
    }

    @Override
    public final int getMinSecondsSinceLastTrigger() {
        return minSecondsSinceLastTrigger;
    }

    private JSONObject buildJson() {
        JSONObject json = null;
        try {
            // Starts from the re-eligibility JSON and adds the schedule keys to it, giving one
            // flat object that the constructor can read back.
            json = (JSONObject) reEligibility.toJson();
            json.put("start_time", startTime);
            json.put("end_time", endTime);
            json.put("priority", priority);
            json.put("min_seconds_since_last_trigger", minSecondsSinceLastTrigger);
            json.put("timeout", timeout);
            json.put("delay", delay);
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }
}
