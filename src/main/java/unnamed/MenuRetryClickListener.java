/*
 * Retries on click by subscribing the menu to a new details observable;
 * MenuRetryDialogClickListener retries with buildMenuRequest instead.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuRetryClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public MenuRetryClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.subscribeMenu(fragment.buildDetailsObservable());
    }
}
