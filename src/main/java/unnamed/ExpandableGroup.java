/*
 * Contract for a group view that can hide its indicator, be set expanded, and be told when its
 * expansion toggles.
 */
package unnamed;

public interface ExpandableGroup {
    void hideGroupIndicator();
    void onExpansionToggled(boolean expanded);
    void setExpanded(boolean expanded);
}
