package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.order.OrderFragment;

import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * Listener that cancels the placed order and reports the result to the fragment.
 */
public final class ReloadOrderClickListener implements DialogInterface.OnClickListener {

    /**
     * Fragment whose placed order is cancelled and which receives the result.
     */
    private final OrderFragment fragment;

    public ReloadOrderClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The button index is ignored; any button starts the cancel request.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final OrderFragment fragment = this.fragment;

        // Runs on the io scheduler and reports on the main thread. doOnTerminate hides the dialog
        // before the subscriber runs, so success calls showCancelResult(true) and an error calls
        // showCancelResult(false).
        final Subscription cancelSubscription = Order.cancelOrder(fragment.placedOrder.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new DismissProgressAction(fragment))
                .doOnTerminate(() -> ActivityNavigator.hide(fragment))
                .subscribe(new SetLoadingTrueAction(fragment), new SetLoadingFalseAction(fragment));

        // Kept in the fragment's subscriptions with its other requests.
        fragment.subscriptions.add(cancelSubscription);
    }
}
