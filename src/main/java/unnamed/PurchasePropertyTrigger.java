/*
 * Narrows the property-filter trigger to purchase events for one product. Matching checks the
 * event type and product id first, then the inherited filter tree. JSON output adds a type and the
 * product id.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchasePropertyTrigger extends PropertyFilterTrigger {

    private static final String TAG = Logger.getTag(PurchasePropertyTrigger.class);

    @Override
    public final Object toJson() {
        return buildJson();
    }

    private String productId;

    public PurchasePropertyTrigger(JSONObject json) throws JSONException {
        super(json);
        JSONObject dataJson = json.getJSONObject("data");
        // getString throws when product_id is absent, so construction fails instead of leaving the
        // id unset.
        productId = dataJson.getString("product_id");
    }
    
    @Override
    public final boolean matches(Event event) {
        if (event instanceof PurchaseEvent) {
            // An empty configured id matches nothing here, whereas in PurchaseTrigger it matches
            // every purchase.
            if (StringUtils.isNullOrEmpty(productId)) {
                return false;
            }
            
            PurchaseEvent purchaseEvent = (PurchaseEvent) event;

            if (StringUtils.isNullOrEmpty(purchaseEvent.productId)
                    || !purchaseEvent.productId.equals(productId)) {
                return false;
            }
            
            return super.matches(event);
        }

        return false;
    }
    
    @Override
    public final JSONObject buildJson() {
        JSONObject json = super.buildJson();
        
        try {
            json.put("type", "purchase_property");
            // Reads back the data object the parent wrote and adds product_id beside
            // property_filters.
            JSONObject dataJson = json.getJSONObject("data");
            dataJson.put("product_id", productId);
            json.put("data", dataJson);
        } catch (JSONException ex) {
            Logger.d(TAG, "Caught exception creating Json.", ex);
        }

        return json;
    }
}
