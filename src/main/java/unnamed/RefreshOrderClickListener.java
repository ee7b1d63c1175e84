package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.order.OrderFragment;

import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * Listener that refreshes the current user's profile.
 */
public final class RefreshOrderClickListener implements DialogInterface.OnClickListener {

    private final OrderFragment fragment;

    public RefreshOrderClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The button index is ignored; any button triggers the refresh.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final OrderFragment fragment = this.fragment;

        // The request runs on io and delivers on main. Both success and error are handled by empty
        // actions, so only the progress dialog shows the outcome.
        final Subscription refreshSubscription = UserSession.getCurrent().refreshProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new HideProgressAction(fragment))
                .doOnTerminate(() -> ActivityNavigator.hide(fragment))
                .subscribe(EmptyAction2.create(), EmptyAction2.create());

        // Kept with the fragment's other subscriptions.
        fragment.subscriptions.add(refreshSubscription);
    }
}
