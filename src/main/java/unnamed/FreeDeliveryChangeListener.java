package unnamed;

import android.widget.CompoundButton;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * The sort and filter dialog's free delivery switch shows SearchFilters.openNow (updateViews); this writes
 * the switch back to that flag.
 */
public final class FreeDeliveryChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SortAndFilterDialog dialog;

    public FreeDeliveryChangeListener(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.filters.getFilters().openNow = checked;
        dialog.updateCancelButtonVisibility();
    }
}
