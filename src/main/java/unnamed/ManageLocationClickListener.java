package unnamed;

import android.view.View;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Click handler that opens the add-location screen. The clicked view is ignored.
 */
public final class ManageLocationClickListener implements View.OnClickListener {

    private final ManageLocationFragment fragment;

    public ManageLocationClickListener(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.listener.onAddLocationRequested();
    }
}
