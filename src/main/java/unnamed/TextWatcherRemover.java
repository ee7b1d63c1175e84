/*
 * Action that detaches the given CurrencyInputWatcher from the location sheet's postcode field, so
 * the watcher stops receiving text changes once the action is called.
 */
package unnamed;

import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

public final class TextWatcherRemover implements Action2 {
    private final LocationSheetFragment fragment;
    private final CurrencyInputWatcher textWatcher;

    @Override
    public final void call() {
        LocationSheetFragment fragment = this.fragment;
        CurrencyInputWatcher textWatcher = this.textWatcher;

        fragment.postcodeEditText.removeTextChangedListener(textWatcher);
    }

    public TextWatcherRemover(LocationSheetFragment fragment, CurrencyInputWatcher textWatcher) {
        this.fragment = fragment;
        this.textWatcher = textWatcher;
    }
}
