/*
 * Matches push click events, optionally limited to one campaign id taken from the data object of
 * its JSON. It serializes itself with type push_click.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushClickTrigger implements EventMatcher {

    @Override
    public final Object toJson() {
        return buildJson();
    }

    private String campaignId;

    PushClickTrigger() {}

    public PushClickTrigger(JSONObject json) {
        JSONObject dataJson = json.optJSONObject("data");

        // Without a data object, or with a null campaign_id, the id stays null, so any push click
        // matches.
        if (dataJson != null && !dataJson.isNull("campaign_id")) {
            this.campaignId = dataJson.optString("campaign_id", null);
        }
    }

    @Override
    public final boolean matches(Event event) {
        if (event instanceof PushClickEvent) {

            if (StringUtils.isNullOrEmpty(campaignId)) {
                return true;
            }

            PushClickEvent pushClickEvent = (PushClickEvent) event;

            // Compares against the id the event decoded, so the configured campaign_id must equal
            // the text before the first underscore of the decoded value.
            return !StringUtils.isNullOrEmpty(pushClickEvent.campaignId)
                    && pushClickEvent.campaignId.equals(campaignId);
        }

        return false;
    }
    
    private JSONObject buildJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", "push_click");

            if (campaignId != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.putOpt("campaign_id", campaignId);
                json.putOpt("data", dataJson);
            }
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }
}
