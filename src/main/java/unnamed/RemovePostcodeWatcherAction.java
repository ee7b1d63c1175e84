/*
 * Action that detaches the watcher given at construction from the postcode input field. It must be
 * the same watcher object that was added, or the field keeps it.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;
import rx.functions.Action0;

public final class RemovePostcodeWatcherAction implements Action0 {

    private final LocationFieldsFragment fragment;
    private final CurrencyInputWatcher watcher;

    @Override
    public final void call() {
        fragment.postcodeInputEditText.removeTextChangedListener(watcher);
    }

    public RemovePostcodeWatcherAction(LocationFieldsFragment fragment, CurrencyInputWatcher watcher) {
        this.fragment = fragment;
        this.watcher = watcher;
    }
}
