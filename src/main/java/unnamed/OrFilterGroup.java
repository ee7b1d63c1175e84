/*
 * Combines filters with logical OR: the first matching filter returns true, and an empty list
 * matches nothing.
 */
package unnamed;

import java.util.List;

public final class OrFilterGroup extends FilterGroup implements PropertyFilter {

    public OrFilterGroup(List<PropertyFilter> filters) {
        super(filters);
    }

    @Override
    public final boolean matches(Event event) {
        for (PropertyFilter filter : filters) {
            if (filter.matches(event)) {
                return true;
            }
        }

        return false;
    }
}
