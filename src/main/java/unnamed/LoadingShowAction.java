/*
 * Shows the loading view with a new LoadingAdapter built from the fragment's context on each call;
 * LoadingHideAction clears that adapter and hides the view.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.LoadingAdapter;
import com.raldador.screen.restaurant.MenuFragment;

public final class LoadingShowAction implements Action2 {
    private final MenuFragment fragment;

    public LoadingShowAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.loadingView.setAdapter(new LoadingAdapter(fragment.getContext()));
        fragment.loadingView.setVisibility(View.VISIBLE);
    }
}
