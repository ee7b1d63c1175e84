/*
 * Ignores the emitted value and calls forceUpdate on the recommended view's adapter each time it
 * receives one.
 */
package unnamed;

import com.raldador.screen.restaurant.recommended.RecommendedView;

/**
 * Forces the recommended adapter to refresh
 */

public final class RecommendedRefreshListener implements Consumer
{
    private final RecommendedView view;

    @Override
    public final void accept(Object obj)
    {
        view.getAdapter().forceUpdate();
    }

    public RecommendedRefreshListener(final RecommendedView view)
    {
        this.view = view;
    }
}
