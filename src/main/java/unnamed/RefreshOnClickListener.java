package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;
import rx.Subscription;

public final class RefreshOnClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public RefreshOnClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * validateAsync(true) is called on every click, and only failed results (inverted) reach the
     * subscriber.
     */
    @Override
    public final void onClick(View v) {
        final OrderFragment fragment = this.fragment;

        final Subscription refreshSubscription = fragment.loyaltyPoller
                .validateAsync(true)
                .filter(OrderFragment::invert)
                .subscribe(new ShowNotificationSubscriber(fragment));

        // Kept with the fragment's other subscriptions.
        fragment.subscriptions.add(refreshSubscription);
    }
}
