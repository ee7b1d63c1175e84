/*
 * Builds an event matcher from JSON in which data.property_filters is an array of arrays. Each
 * inner array becomes an OR group of single filters, and the outer array ANDs those groups
 * together. Matching delegates to that tree, and buildJson writes it back under the same keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PropertyFilterTrigger implements EventMatcher {

    private static final String TAG = Logger.getTag(PropertyFilterTrigger.class);

    @Override
    public Object toJson() {
        return buildJson();
    }

    /**
     * The root group, set once by the constructor and read by matches and buildJson.
     */
    AndFilterGroup filterGroup;

    public PropertyFilterTrigger(JSONObject json) throws JSONException {
        JSONObject dataJson = json.getJSONObject("data");
        // getJSONObject and getJSONArray throw if data or property_filters is missing or has the
        // wrong type, so the exception leaves the constructor and no trigger is built.
        JSONArray filterGroupsJson = dataJson.getJSONArray("property_filters");

        List<PropertyFilter> propertyFilterList = new ArrayList<>();

        for (int i = 0; i < filterGroupsJson.length(); i++) {
            JSONArray filterGroupJsonArray = filterGroupsJson.getJSONArray(i);

            List<PropertyFilter> orPropertyFilters = new ArrayList<>();
            for (int j  = 0; j < filterGroupJsonArray.length(); j++) {
                JSONObject filterJson = filterGroupJsonArray.getJSONObject(j);
                SinglePropertyFilter singlePropertyFilter = new SinglePropertyFilter(filterJson);
                orPropertyFilters.add(singlePropertyFilter);
            }
            OrFilterGroup orPropertyFilterGroup = new OrFilterGroup(orPropertyFilters);

            propertyFilterList.add(orPropertyFilterGroup);
        }

        // Example: [[a,b],[c]] matches when (a or b) and c hold. An empty outer array yields an
        // AND group that matches no event.
        filterGroup = new AndFilterGroup(propertyFilterList);
    }

    @Override
    public boolean matches(Event event) {
        return filterGroup.matches(event);
    }

    public JSONObject buildJson() {
        JSONObject json = new JSONObject();

        try {
            JSONObject dataJson = new JSONObject();
            JSONArray filterGroupsJson = filterGroup.toJsonArray();
            dataJson.put("property_filters", filterGroupsJson);

            json.put("data", dataJson);
        } catch (JSONException ex) {
            Logger.d(TAG, "Caught exception creating Json.", ex);
        }

        return json;
    }
}
