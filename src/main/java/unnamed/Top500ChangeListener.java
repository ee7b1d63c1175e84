package unnamed;

import android.widget.CompoundButton;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * The sort and filter dialog's top 500 switch shows SearchFilters.hasOffers (updateViews); this writes
 * the switch back to that flag.
 */
public final class Top500ChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SortAndFilterDialog dialog;

    public Top500ChangeListener(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.filters.getFilters().hasOffers = checked;
        dialog.updateCancelButtonVisibility();
    }
}
