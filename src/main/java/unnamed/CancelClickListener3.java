package unnamed;

import android.view.View;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * Reset button of the sort and filter dialog (shown only while something differs from the
 * defaults): puts the filters and the sort order back to their defaults; the dialog stays open.
 */
public final class CancelClickListener3 implements View.OnClickListener {
    private final SortAndFilterDialog dialog;

    public CancelClickListener3(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.filters.getFilters().clear();
        dialog.filters.setSortOrder(SortOrder.RECOMMENDED);
        dialog.updateViews();
        dialog.updateFreeDeliveryVisibility();
        dialog.updateCancelButtonVisibility();
    }
}
