/*
 * Click listener that reads a phone number from a string resource and asks ExternalIntents to call
 * it from the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

public final class OrderInfoClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public OrderInfoClickListener(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final View view) {

        final String customerCarePhone = fragment.getResources().getString(2131296675);
        ExternalIntents.call(fragment.getActivity(), customerCarePhone);
    }
}
