/*
 * Logs an error from the menu stream and moves the fragment to screen state 1; loaded data uses 0
 * and a search query uses 2.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuErrorLogHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuErrorLogHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        MenuFragment f = this.fragment;
        ApiErrorChecks.logError((Throwable) object);
        f.updateScreenState(1);
    }
}
