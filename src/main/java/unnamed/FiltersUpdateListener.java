package unnamed;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * Run when the sort and filter dialog's subscriptions end (onDestroyView): detaches the change
 * listeners of its radios and switches.
 */
public final class FiltersUpdateListener implements Action2 {
    private final SortAndFilterDialog dialog;

    public FiltersUpdateListener(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call() {
        dialog.sortingRadios.setOnCheckedChangeListener(null);
        dialog.freeDeliverySwitch.setOnCheckedChangeListener(null);
        dialog.dealsAvailableSwitch.setOnCheckedChangeListener(null);
        dialog.top500AvailableSwitch.setOnCheckedChangeListener(null);
    }
}
