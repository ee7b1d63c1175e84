/*
 * Click listener that shows an UpsellingDialog, made with newInstance(0, null), in the fragment's
 * child fragment manager, then logs the tell_me_more_button.tapped event.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;
import com.raldador.screen.order.upselling.UpsellingDialog;

public final class OrderTellMeMoreClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public OrderTellMeMoreClickListener(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final View view) {

        final UpsellingDialog dialog = UpsellingDialog.newInstance(0, null);
        DialogUtils.show(dialog, fragment.getChildFragmentManager(), null, 0);

        GenericEventTracker.logEvent(fragment.getContext(), "tell_me_more_button.tapped");
    }
}
