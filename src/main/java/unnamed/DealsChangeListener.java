package unnamed;

import android.widget.CompoundButton;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * The sort and filter dialog's deals switch shows SearchFilters.freeDelivery (updateViews); this writes
 * the switch back to that flag.
 */
public final class DealsChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SortAndFilterDialog dialog;

    public DealsChangeListener(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.filters.getFilters().freeDelivery = checked;
        dialog.updateCancelButtonVisibility();
    }
}
