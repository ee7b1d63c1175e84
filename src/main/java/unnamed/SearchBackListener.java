/*
 * Up-navigation handler for the place search input. It closes the recommendation fragment and
 * returns true to mark the event as handled.
 */
package unnamed;

import com.raldador.common_ui.widget.SearchInput;
import com.raldador.screen.recommendation.RecommendPlaceFragment;

public final class SearchBackListener implements SearchInput.NavigationListener
{
    private final RecommendPlaceFragment fragment;
    
    public SearchBackListener(final RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onNavigationUp() {
        this.fragment.close();
        return true;
    }
}
