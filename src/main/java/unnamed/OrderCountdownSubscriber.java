/*
 * Decides from a timestamped order state when the reorder button appears. For eligible orders it
 * replaces any pending timer with one whose delay depends on the state, and adds it to the
 * fragment's subscriptions. Otherwise it hides the button at once.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.schedulers.Timestamped;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public final class OrderCountdownSubscriber implements Consumer {

    private final OrderFragment fragment;

    public OrderCountdownSubscriber(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object param) {

        final Timestamped pair = (Timestamped) param;

        final OrderStatus.State state = (OrderStatus.State) pair.getValue();

        final long currentTime = pair.getTimestampMillis();
        // Eligible when orderType is not 2 and the placed order is not a cancellation with a
        // blacklisted reason.
        final boolean onlineClicked = (fragment.orderType != 2
                && (fragment.placedOrder.status.status != OrderStatus.State.CANCELLED
                || !fragment.placedOrder.status.hasReason("blacklisted")));

        if (onlineClicked) {

            long orderTime = OrderRatingStore.getOrderTime(fragment.getContext());

            // Only one timer is kept, so the previous one is cancelled before it is replaced.
            if (fragment.orderSubscription != null) {
                fragment.orderSubscription.unsubscribe();
            }

            // Delay before the help view is shown, depending on the order state
            long millis = 0;
            if (OrderStatus.State.DECLINED.equals(state)
                    || OrderStatus.State.CANCELLED.equals(state)
                    || OrderStatus.State.CANCELLED_BY_USER.equals(state)) {
                millis = 0;
            } else if (OrderStatus.State.CONFIRMED.equals(state)) {
                // Measured from the stored order time: with a 10-minute postpone value and an
                // order 4 minutes older than the timestamp, 600000 - 240000 = 360000 ms.
                millis = TimeUnit.MINUTES.toMillis(ContainerManager.getInstance().getLong("confirmedStatusHelpPostponeTime")) + orderTime - currentTime;
            } else {
                millis = TimeUnit.MINUTES.toMillis(ContainerManager.getInstance().getLong("sendingStatusHelpPostponeTime")) + orderTime - currentTime;
            }

            // A negative delay, once the postpone time has passed, is clamped to 0. The action
            // runs on the main thread and errors are ignored.
            fragment.orderSubscription = Observable.timer(Math.max(0L, millis), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OrderSupportShowAction(fragment), Actions.empty());

            fragment.subscriptions.add(fragment.orderSubscription);

        } else {
            fragment.reorderButton.setVisibility(View.GONE);
        }
    }
}
