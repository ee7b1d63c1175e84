/*
 * Counterpart of LoadingShowAction: drops the loading adapter before hiding the loading view, so
 * the adapter is not kept while the view is gone.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.MenuFragment;

public final class LoadingHideAction implements Action2 {
    private final MenuFragment fragment;

    public LoadingHideAction(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void call() {
        fragment.loadingView.setAdapter(null);
        fragment.loadingView.setVisibility(View.GONE);
    }
}
