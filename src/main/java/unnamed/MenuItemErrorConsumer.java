/*
 * Error handler for the menu item screen. A RestaurantException goes to handleRestaurantError; any
 * other Throwable is reported through ApiErrorChecks and shown with a retry that calls reload.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemErrorConsumer implements Consumer {
    private final MenuItemFragment fragment;

    @Override
    public final void accept(Object object) {
        MenuItemFragment fragment = this.fragment;
        Throwable error = (Throwable) object;
        if (error instanceof Restaurant.RestaurantException) {
            fragment.handleRestaurantError();
        }
        else {
            ApiErrorChecks.report(error);
            fragment.showErrorWithRetry(() -> fragment.reload());
        }
    }

    public MenuItemErrorConsumer(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
