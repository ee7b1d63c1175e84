/*
 * Shows the current order's total price and keeps it current while the view is attached to a
 * window. On attach it binds the price field and subscribes to a stream that starts with the
 * order's items total. The stream then adds a value from TotalsMapper for each checkout event
 * where isType(1) or isType(2) holds. Each value becomes a payable total via
 * DataStore.computeTotal and reaches TotalConsumer on the main thread. On detach it unbinds and
 * unsubscribes, so every attach builds a fresh subscription.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.CheckoutManager;
import unnamed.DataStore;
import unnamed.EmptyAction2;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import rx.Observable;
import unnamed.Order;
import rx.Subscription;
import unnamed.TotalConsumer;
import unnamed.TotalsMapper;
import unnamed.UserSession;

public class OrderTotalView extends FrameLayout {

    @BindView(R.id.item_hunger_item_priceTextView)
    public TextView priceTextView;

    private Unbinder unbinder;
    private Subscription subscription;

    public OrderTotalView(Context context) {
        super(context, null, 0);
        inflate(getContext(), 2130968905, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        unbinder = ButterKnife.bind(this);
        // The order is read once per attach, and later events are mapped against this same object.
        Order order = Order.getCurrent();
        Observable<Float> subtotalObs = Observable.just(getTotalAmount(order));
        Observable<Float> paymentTotals = CheckoutManager.getInstance().events
                .filter(state -> state.isType(1) || state.isType(2))
                .map(new TotalsMapper(order));
        subscription = Observable.merge(subtotalObs, paymentTotals)
                .map(subtotal -> {
                    // The account balance is read again for every emitted subtotal, not once per
                    // attach.
                    float currencyThreshold = MathUtils.roundAmount(UserSession.getCurrent().account.balance);
                    return DataStore.computeTotal(order.payment, subtotal.floatValue(), currencyThreshold);
                })
                .distinctUntilChanged()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new TotalConsumer(this), EmptyAction2.empty());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription=null;
        }
    }

    public static final Float getTotalAmount(Order order) {
        return order.getItemsTotal();
    }
}
