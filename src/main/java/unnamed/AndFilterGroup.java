/*
 * Matches an event only when every filter in the inherited list matches it.
 */
package unnamed;

import java.util.List;

public final class AndFilterGroup extends FilterGroup implements PropertyFilter {

    public AndFilterGroup(List<PropertyFilter> filters) {
        super(filters);
    }

    @Override
    public final boolean matches(Event event) {
        boolean anyMatch = false;
        
        for (PropertyFilter filter : filters) {
            if (!filter.matches(event)) {
                return false;
            }
        
            anyMatch = true;
        }
        
        // With an empty filter list anyMatch stays false, so an empty group matches nothing.
        return anyMatch;
    }
}
