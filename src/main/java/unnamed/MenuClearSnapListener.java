/*
 * On a group collapse, clears the list's top snap, but only while search is not expanded, the same
 * condition under which MenuSectionClickListener sets a snap.
 */
package unnamed;

import com.raldador.common_ui.adapter.ExpandableAdapter;
import com.raldador.screen.restaurant.MenuFragment;

public final class MenuClearSnapListener implements ExpandableAdapter.GroupCollapseListener {
    private final MenuFragment fragment;

    public MenuClearSnapListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCollapse() {
        MenuFragment f = this.fragment;
        if (!f.searchInput.expanded) {
            f.layoutManager.clearTopSnap();
        }
    }
}
