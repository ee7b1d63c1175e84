package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * Sort radios: each radio carries its SortOrder as its tag (SortAndFilterDialog.updateViews).
 */
public final class SortingChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final SortAndFilterDialog dialog;

    public SortingChangeListener(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        View radio = group.findViewById(checkedId);
        if (radio != null) {
            dialog.filters.setSortOrder((SortOrder) radio.getTag());
            dialog.updateCancelButtonVisibility();
        }
    }
}
