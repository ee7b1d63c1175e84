/*
 * Switches the offer card's loading state off, ending what LoadingIndicatorStartAction began.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class LoadingIndicatorStopAction implements Action2 {
    private final MenuFragment fragment;

    public LoadingIndicatorStopAction(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void call() {
        fragment.offerCard.setLoading(false);
    }
}
