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
     * refresh(true) is called on every click, and only results passing onAccountStatus reach the
     * subscriber.
     */
    @Override
    public final void onClick(View v) {
        final OrderFragment fragment = this.fragment;

        final Subscription refreshSubscription = fragment.loyaltyPoller
                .refresh(true)
                .filter(OrderFragment::onAccountStatus)
                .subscribe(new ShowNotificationSubscriber(fragment));

        // Kept with the fragment's other subscriptions.
        fragment.subscriptions.add(refreshSubscription);
    }
}
