/*
 * Matches purchase events, optionally limited to one product id read from the data object of its
 * JSON. It writes itself back as JSON with type purchase.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseTrigger implements EventMatcher {

    @Override
    public final Object toJson() {
        return buildJson();
    }

    String productId;

    PurchaseTrigger() {}

    public PurchaseTrigger(JSONObject json) {
        JSONObject dataJson = json.optJSONObject("data");

        // A missing data object, or a null or absent product_id, leaves productId null, and the
        // trigger then matches any purchase.
        if (dataJson != null && !dataJson.isNull("product_id")) {
            this.productId = dataJson.optString("product_id", null);
        }
    }

    @Override
    public final boolean matches(Event event) {
        if (event instanceof PurchaseEvent) {

            if (StringUtils.isNullOrEmpty(productId)) {
                return true;
            }

            PurchaseEvent purchaseEvent = (PurchaseEvent) event;

            // With an id set, the event's id must be non-empty and exactly equal; for example,
            // trigger "p1" rejects an event with "P1".
            return !StringUtils.isNullOrEmpty(purchaseEvent.productId)
                    && purchaseEvent.productId.equals(productId);
        }

        return false;
    }
    
    private JSONObject buildJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", "purchase");

            if (productId != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.putOpt("product_id", productId);
                json.putOpt("data", dataJson);
            }
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }
}
