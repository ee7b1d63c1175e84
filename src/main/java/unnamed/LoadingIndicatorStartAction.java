/*
 * Switches the offer card's loading state on; LoadingIndicatorStopAction switches it back off.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class LoadingIndicatorStartAction implements Action2 {
    private final MenuFragment fragment;

    public LoadingIndicatorStartAction(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void call() {
        fragment.offerCard.setLoading(true);
    }
}
