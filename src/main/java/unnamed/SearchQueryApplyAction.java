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
        // Restores the scroll state captured when this action was created, not the current one.
        fragment.searchInput.restoreScrollState(searchQuery);
    }
}
