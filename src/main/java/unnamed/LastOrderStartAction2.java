package unnamed;

import android.view.View;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * Shows the guest home's loading view while the last guest order loads.
 */
public final class LastOrderStartAction2 implements Action2 {

    private final HomeGuestFragment fragment;

    public LastOrderStartAction2(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

}
