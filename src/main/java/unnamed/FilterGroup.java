/*
 * Holds a list of property filters, leaves matching to subclasses, and serializes the group as a
 * JSON array of each filter's own JSON.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;

public abstract class FilterGroup implements PropertyFilter {

    private static final String TAG = Logger.getTag(FilterGroup.class);

    protected List<PropertyFilter> filters;

    @Override
    public final Object toJson() {
        return toJsonArray();
    }

    protected FilterGroup(List<PropertyFilter> filters) {
        this.filters = filters;
    }

    public final JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();

        try {
            // An exception from any filter ends the loop, and the returned array then holds only
            // the filters added before it.
            for (PropertyFilter filter : filters) {
                jsonArray.put(filter.toJson());
            }
        } catch (Exception ex) {
            Logger.d(TAG, "Caught exception creating Json.", ex);
        }

        return jsonArray;
    }
}
