package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.raldador.screen.restaurant_list.SortAndFilterDialog;

/**
 * Apply button of the sort and filter dialog: hands the edited state to the fragment that opened
 * it (under "FILTERS", with its request code) and closes.
 */
public final class ApplyClickListener implements View.OnClickListener {
    private final SortAndFilterDialog dialog;

    public ApplyClickListener(SortAndFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("FILTERS", dialog.filters);
        if (dialog.getTargetFragment() != null) {
            dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        dialog.dismiss();
    }
}
