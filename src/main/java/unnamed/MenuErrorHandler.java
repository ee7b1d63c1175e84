/*
 * Handles a failed restaurant load: a RestaurantNotFoundException opens the no-location dialog,
 * while any other error is logged and shown in an alert whose positive button retries and whose
 * cancel counts as a dismissal.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuErrorHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuErrorHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        MenuFragment f = this.fragment;
        Throwable error = (Throwable) object;
        if (error instanceof Restaurant.RestaurantNotFoundException) {
            f.showNoLocationDialog();
        } else {
            ApiErrorChecks.logError(error);
            // Retry subscribes again through buildMenuRequest.
            MenuRetryDialogClickListener retryListener = new MenuRetryDialogClickListener(f);
            AlertDialogFragment.withFragment(f).setMessage(f.getString(2131296618)).setPositiveButton(f.getString(2131297079), retryListener).setOnCancelListener(new MenuCancelListener(f)).show();
        }
    }
}
