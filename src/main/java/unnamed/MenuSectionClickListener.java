/*
 * When menu section i is expanded outside search, logs the section's name to analytics, then
 * collapses the app bar and hands over a MenuSnapTopRunnable for that section.
 */
package unnamed;

import android.content.Context;

import com.raldador.common_ui.adapter.ExpandableAdapter;
import com.raldador.screen.restaurant.MenuFragment;

public final class MenuSectionClickListener implements ExpandableAdapter.GroupExpandListener {
    private final MenuFragment fragment;

    public MenuSectionClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExpand(int i) {
        MenuFragment f = this.fragment;
        if (!f.searchInput.expanded) {
            // Index i must be within the search state's items; a null entry skips only the
            // analytics event, not the collapse and snap.
            Section section = (Section) f.searchState.getItems().get(i);
            if (section != null) {
                Context context = f.getContext();
                String sectionName = section.name;
                EventAttributes attributes = new EventAttributes();
                attributes.put("menu_section_name", sectionName);
                AnalyticsTracker.track(context, "app_menu_section opened", attributes);
            }
            f.appBarHelper.setCollapsed(true, new MenuSnapTopRunnable(f, i));
        }
    }
}
