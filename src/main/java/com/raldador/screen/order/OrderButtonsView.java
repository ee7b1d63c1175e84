/*
 * A footer bar for an order row, holding four buttons and a home spacer. bindOrder makes at most
 * one of them visible, hides the one it showed before, and tells the Listener whether the home
 * spacer is showing. Clicks on three buttons go to the Listener through the ButterKnife handlers,
 * while taps on the closed-restaurant button go through ViewTapClickListener to
 * OrderButtonsClickListener.
 */
package com.raldador.screen.order;

import com.raldador.R;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.subscriptions.CompositeSubscription;
import unnamed.OpeningStatus;
import unnamed.Order;
import unnamed.OrderButtonsClickListener;
import unnamed.OrderRatingStore;
import rx.Subscription;
import unnamed.ViewTapClickListener;

public class OrderButtonsView extends LinearLayout {
    @BindView(R.id.add_to_basket)
    AppCompatButton addToBasketButton;

    @BindView(R.id.cancel_order)
    AppCompatButton cancelOrderButton;

    @BindView(R.id.home_buttons_space)
    View homeButtonSpace;
    public Listener listener;
    Order order;
    @BindView(R.id.pre_order_again)
    AppCompatButton preOrderButton;
    @BindView(R.id.rest_closed)
    AppCompatButton restClosedButton;
    /**
     * The view that bindOrder last made visible. It is hidden at the start of the next bind, so a
     * previous order's button does not stay on screen.
     */
    private View currentButton;
    CompositeSubscription subscriptions;

    public OrderButtonsView(Fragment fragment, Listener listener) {
        this(fragment.getContext());
        // The listener is set only after the private constructor has inflated and bound, so
        // nothing in that constructor can call it.
        this.listener = listener;
    }

    private OrderButtonsView(Context context) {
        super(context);
        inflate(context, 2130968842, this);
        ButterKnife.bind(this);
        subscriptions = new CompositeSubscription();
        // restClosedButton is read here, so ButterKnife.bind must run first. The subscription is
        // kept with the others.
        final Subscription subscribe = new ViewTapClickListener(restClosedButton).setClickListener(new OrderButtonsClickListener(this));
        this.subscriptions.add(subscribe);
    }

    // Shows at most one footer button, picked by position and order state.
    public final void bindOrder(Order order, int position) {
        this.order = order;
        final String str = order.orderId;
        final boolean recent = OrderRatingStore.isRecentOrderId(getContext(), str);
        View visibleButton = null;
        // Position 0 shows the home spacer. At any other position, a pending submission whose
        // order id is not recent shows cancel. Otherwise, at position 2 an OPEN_LATER restaurant
        // gets pre-order, a CLOSED one gets the closed button, and any other status gets add to
        // basket. Any other case shows nothing.
        if (position == 0) {
            visibleButton = homeButtonSpace;
        } else if (order.hasPendingSubmission() && !recent) {
            visibleButton = cancelOrderButton;
        } else if (position == 2) {
            final OpeningStatus status = order.restaurant.status;
            if (OpeningStatus.OPEN_LATER.equals(status)) {
                visibleButton = preOrderButton;
            } else if (OpeningStatus.CLOSED.equals(status)) {
                visibleButton = restClosedButton;
            } else {
                visibleButton = addToBasketButton;
            }
        }
        // Hidden even when visibleButton is null, and currentButton then keeps pointing at this
        // hidden view.
        if (currentButton != null) {
            currentButton.setVisibility(View.GONE);
        }
        if (visibleButton != null) {
            currentButton = visibleButton;
            currentButton.setVisibility(View.VISIBLE);
        }
        // The home button shows where the home spacer does.
        listener.setHomeButtonVisible(homeButtonSpace.getVisibility() != View.GONE);
    }

    @OnClick
    void onCancelOrderClicked() {
        listener.cancelOrder();
    }

    @OnClick
    void onAddToBasketClicked() {
        listener.addToBasket();
    }

    @OnClick
    void onPreorderClicked() {
        listener.onPreorder();
    }

    /**
     * Implemented by the host. bindOrder calls setHomeButtonVisible on every bind, and the click
     * handlers call cancelOrder, addToBasket and onPreorder, so the listener must be set before
     * either happens.
     */
    public interface Listener {
        void addToBasket();

        void cancelOrder();

        void onPreorder();

        void onRefresh();

        void setHomeButtonVisible(boolean homeButtonVisible);
    }
}
