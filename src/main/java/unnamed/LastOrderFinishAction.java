package unnamed;

import android.view.View;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * Hides the guest home's loading view once the last-order load ends, either way.
 */
public final class LastOrderFinishAction implements Action2 {

    private final HomeGuestFragment fragment;

    public LastOrderFinishAction(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        // The view is gone when the load ends after onDestroyView.
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

}
