/*
 * Switches the menu fragment into or out of search mode when it is given a Boolean, updating
 * window insets, app bar state, the search query and both adapters together.
 */
package unnamed;

import android.support.design.widget.AppBarLayoutUtils;
import android.support.v4.view.ViewCompat;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuSearchModeListener implements Consumer
{
    private final MenuFragment fragment;

    @Override
    public final void accept(Object obj)
    {
        Boolean searchMode   = (Boolean) obj;
        MenuFragment fragment   = this.fragment;
        // While searching, system window fitting is turned off on the root, the app bar and the
        // collapsing toolbar; requestApplyInsets below makes the change take effect.
        fragment.getView().setFitsSystemWindows(!searchMode);

        fragment.appBarLayout.setFitsSystemWindows(!searchMode);
        fragment.collapsingToolbar.setFitsSystemWindows(!searchMode);

        // Keep the app bar in its current state, without animating
        fragment.appBarLayout.setExpanded(!AppBarLayoutUtils.isCollapsed(fragment.appBarLayout), false);
        ViewCompat.requestApplyInsets(fragment.getView());
        if(!searchMode)
            fragment.searchInput.setQuery(null);

        // The menu adapter learns the mode first, and only then does the outer adapter redraw
        // every row.
        fragment.menuAdapter.setSearchMode(searchMode);
        fragment.adapter.notifyDataSetChanged();
    }

    public MenuSearchModeListener(final MenuFragment fragment)
    {
        this.fragment = fragment;
    }
}
