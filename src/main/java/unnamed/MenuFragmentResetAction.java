/*
 * Resets the current menu screen to a new selection, and does nothing when the current fragment is
 * not a MenuFragment.
 */
package unnamed;

import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.restaurant.MenuFragment;
import rx.functions.Action0;

public final class MenuFragmentResetAction implements Action0 {
    private final MyOrderActivity activity;
    private final RestaurantArgsBuilder selection;

    public MenuFragmentResetAction(MyOrderActivity activity, RestaurantArgsBuilder selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public final void call() {
        MyOrderActivity activity = this.activity;
        RestaurantArgsBuilder selection = this.selection;
        android.support.v4.app.Fragment fragment = activity.getCurrentFragment();
        if (fragment instanceof com.raldador.screen.restaurant.MenuFragment) {
            MenuFragment menuFragment = (MenuFragment) fragment;
            // Scroll position, search source and expanded index are cleared alongside reading the
            // new arguments. refreshMenu runs last, after readArguments, resolveLocation and the
            // dialog dismissal, so it sees the new selection.
            menuFragment.layoutManager.scrollToPositionWithOffset(0, 0);
            menuFragment.searchInput.collapse(false);
            menuFragment.readArguments(selection);
            menuFragment.resolveLocation();
            menuFragment.searchState.setSource(null);
            menuFragment.menuAdapter.clearLastExpandedIndex();
            menuFragment.updateScreenState(0);
            DialogUtils.dismissFor(menuFragment, null);
            menuFragment.refreshMenu();
        }
    }
}
