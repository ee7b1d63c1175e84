package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class SearchQueryApplyAction implements Action2 {
    private final MenuFragment fragment;
    private final ScrollPositionSaver searchQuery;

    public SearchQueryApplyAction(MenuFragment fragment, ScrollPositionSaver searchState) {
        this.fragment = fragment;
        this.searchQuery = searchState;
    }

    @Override
    public final void call() {
        // Removes the scroll saver added with this action when the view goes.
        fragment.searchInput.removeExpandListener(searchQuery);
    }
}
