package unnamed;

import com.raldador.screen.checkout.location.ChooseLocationFragment;

/**
 * The subscription reference is cleared before ProgressDialogManager.hide runs.
 */
public final class ClearSelectedLocationAction implements fca {

    private final ChooseLocationFragment fragment;

    @Override
    public final void call() {
        fragment.locationSubscription = null;
        ProgressDialogManager.hide(fragment);
    }

    public ClearSelectedLocationAction(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }
}
