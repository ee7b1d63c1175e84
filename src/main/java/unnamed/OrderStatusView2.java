package unnamed;

import android.content.Context;
import android.support.constraint.Group;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldador.screen.order.StatusPointWidget;

import java.util.HashMap;

/**
 * View that shows the current order status.
 */
public final class OrderStatusView2 extends FrameLayout {

    private OrderStatusListener listener;
    private boolean showRestaurant;

    /**
     * The marker is ignored; both public constructors end in the private one.
     */
    public OrderStatusView2(Context context, byte marker) {
        this(context);
    }

    public OrderStatusView2(Context context, char marker) {
        this(context, (byte) 0);
    }

    /**
     * Inflates the layout into this frame and wires the cancel button once. All later binding
     * reuses these views.
     */
    public OrderStatusView2(Context context) {
        super(context, null, 0);

        // Inflate
        View.inflate(context, 2130968848, this /* root */);

        // Add click action for cancel button
        final TextView cancelPreorderView = (TextView) findCachedView(R.id.cancelPreorder);
        // The listener is read at click time, so setListener can be called after construction.
        // With no listener the click does nothing.
        cancelPreorderView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderStatusListener listener = getListener();
                if (listener != null) {
                    listener.cancelOrder();
                }
            }
        });
    }

    public final OrderStatusListener getListener() {
        return listener;
    }

    /**
     * Sets the listener notified when the preorder is cancelled.
     */
    public final void setListener(OrderStatusListener listener) {
        this.listener = listener;
    }

    public final boolean getShowRestaurant() {
        return showRestaurant;
    }

    /**
     * Sets whether the restaurant name and total price are shown.
     */
    public final void setShowRestaurant(boolean showRestaurant) {
        this.showRestaurant = showRestaurant;
    }

    /**
     * Updates the view for the given status; statuses without a layout are ignored.
     */
    public final void bindStatus(OrderStatus2 currentStatus, Order order) {
        switch (currentStatus) {
            // The starting step is collapsed and the final step is marked reached with point state
            // 1.
            case ACCEPTED_STATUS: {
                resetStartingStatus();

                final OrderStatus orderStatus = order.getAddress();
                final ServiceType service = order.getOrderType();

                final TextView finalTitleView = (TextView) findCachedView(R.id.finalStatusTitle);
                // The title is the same for every service when not dispatched.
                finalTitleView.setText(getContext().getString(
                        serviceTitleRes(/* dispatched */ false, service)
                ));

                final TextView finalTitleView2 = (TextView) findCachedView(R.id.finalStatusTitle);
                finalTitleView2.setSelected(false);

                final TextView deliveryUpdatedView = (TextView) findCachedView(R.id.finalStatusDeliveryUpdated);
                final OrderStatus orderStatus2 = order.getAddress();
                // The "updated" note shows only when the target time was updated.
                deliveryUpdatedView.setVisibility(orderStatus2.isUpdatedTargetTime() ? View.VISIBLE : View.GONE);

                final TextView descriptionView = (TextView) findCachedView(R.id.finalStatusDescription);

                final String statusTime;
                final Restaurant restaurant = order.getRestaurant();
                String restaurantName = restaurant.name;

                statusTime = orderStatus.getTime();

                // Builds restaurant text, a space, then time text. Delivery and other services use
                // different time strings, both formatted with getTime().
                final StringBuilder builder = new StringBuilder();

                builder.append(getContext().getString(2131296916, restaurantName));
                builder.append(" ");

                if (ServiceType.DELIVERY.equals(service)) {
                    builder.append(getContext().getString(
                            2131296918,
                            statusTime
                    ));
                } else {
                    builder.append(getContext().getString(
                            2131296917,
                            statusTime
                    ));
                }

                String description = builder.toString();
                descriptionView.setText(description);

                TextView descriptionView2 = (TextView) findCachedView(R.id.finalStatusDescription);
                descriptionView2.setVisibility(View.VISIBLE);

                final StatusPointWidget finalStatusIcon = (StatusPointWidget) findCachedView(R.id.finalStatusIcon);
                finalStatusIcon.setPointState(1);

                View highlightView = findCachedView(R.id.finalStatusHighlight);
                highlightView.setVisibility(View.VISIBLE);

                View highlightView2 = findCachedView(R.id.finalStatusHighlight);
                highlightView2.setSelected(true);

                View firstFlowLine = findCachedView(R.id.firstFlowLine);
                firstFlowLine.setSelected(true);

                // The post-dispatch step is hidden until the order is dispatched.
                Group postStatusGroup = (Group) findCachedView(R.id.postStatusGroup);
                postStatusGroup.setVisibility(View.GONE);

                updateRestaurantSection(order, /* dispatched */ false);
                break;
            }
            // The starting step shows the restaurant name. Cancel is never offered here.
            case SENT_STATUS: {
                TextView startingTitleView = (TextView) findCachedView(R.id.startingStatusTitle);
                startingTitleView.setText(getContext().getString(2131296969));

                TextView startingDescriptionView = (TextView) findCachedView(R.id.startingStatusDescription);
                Context context = getContext();

                final Object[] args = new Object[1];
                Restaurant restaurant = order.getRestaurant();
                args[0] = restaurant.name;
                startingDescriptionView.setText(context.getString(2131296968, args));

                View firstFlowLine = findCachedView(R.id.firstFlowLine);
                firstFlowLine.setSelected(false);

                TextView cancelPreorderView = (TextView) findCachedView(R.id.cancelPreorder);
                cancelPreorderView.setVisibility(View.GONE);

                // The final step shows as pending, with point state 2.
                updateFinalStatus(false);

                Group postStatusGroup = (Group) findCachedView(R.id.postStatusGroup);
                postStatusGroup.setVisibility(View.GONE);

                // Both restaurant groups are hidden directly, even when showRestaurant is true.
                Group finalRestaurantGroup = (Group) findCachedView(R.id.finalRestaurantGroup);
                finalRestaurantGroup.setVisibility(View.GONE);

                final Group postRestaurantGroup = (Group) findCachedView(R.id.postRestaurantGroup);
                postRestaurantGroup.setVisibility(View.GONE);
                break;
            }
            // The final step shows as passed, with point state 0. The post-dispatch step becomes
            // visible.
            case DISPATCHED_STATUS: {
                resetStartingStatus();
                updateFinalStatus(/* dispatched */ true);

                final String description;
                final ServiceType service = order.getOrderType();

                // Collection uses a fixed text. Other services format the dispatched time.
                // fromOrder only returns DISPATCHED_STATUS when that time is non-null.
                if (ServiceType.COLLECTION.equals(order.getOrderType())) {
                    description = getContext().getString(2131296939);
                } else {
                    // format the dispatched time into the description
                    final Context context = getContext();

                    final Object[] args = new Object[1];
                    OrderStatus orderStatus = order.getAddress();
                    Long dispatchedTime = orderStatus.getDispatchedTime();
                    args[0] = TimeUtils.formatTime(dispatchedTime);

                    description = context.getString(2131296943, args);
                }

                TextView postTitleView = (TextView) findCachedView(R.id.postStatusTitle);
                postTitleView.setText(getContext().getString(serviceTitleRes(/* dispatched */ true, service)));

                TextView postDescriptionView = (TextView) findCachedView(R.id.postStatusDescription);
                postDescriptionView.setText(description);

                Group postStatusGroup = (Group) findCachedView(R.id.postStatusGroup);
                postStatusGroup.setVisibility(View.VISIBLE);

                View secondFlowLine = findCachedView(R.id.secondFlowLine);
                secondFlowLine.setSelected(true);

                updateRestaurantSection(order, /* dispatched */ true);
                break;
            }
            // The starting step shows the order time.
            case PREORDER_STATUS: {
                TextView startingTitleView = (TextView) findCachedView(R.id.startingStatusTitle);
                startingTitleView.setText(getContext().getString(2131296964));

                TextView startingDescriptionView = (TextView) findCachedView(R.id.startingStatusDescription);
                Context context = getContext();

                Object[] args = new Object[1];
                OrderStatus orderStatus = order.getAddress();
                args[0] = orderStatus.getTime();
                startingDescriptionView.setText(context.getString(2131297015, args));

                View firstFlowLine = findCachedView(R.id.firstFlowLine);
                firstFlowLine.setSelected(false);

                TextView cancelPreorderView = (TextView) findCachedView(R.id.cancelPreorder);
                // Cancel is offered only while the order has a pending submission.
                cancelPreorderView.setVisibility(order.hasPendingSubmission() ? View.VISIBLE : View.GONE);

                updateFinalStatus(false);

                Group postStatusGroup = (Group) findCachedView(R.id.postStatusGroup);
                postStatusGroup.setVisibility(View.GONE);

                Group finalRestaurantGroup = (Group) findCachedView(R.id.finalRestaurantGroup);
                finalRestaurantGroup.setVisibility(View.GONE);

                Group postRestaurantGroup = (Group) findCachedView(R.id.postRestaurantGroup);
                postRestaurantGroup.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Resets the final step for every status except ACCEPTED, which sets it itself. Point state is
     * 0 when dispatched and 2 otherwise. Title, description and highlight are reset so no earlier
     * binding leaks through.
     */
    private void updateFinalStatus(boolean dispatched) {
        StatusPointWidget finalStatusIcon = (StatusPointWidget) findCachedView(R.id.finalStatusIcon);
        finalStatusIcon.setPointState(dispatched ? 0 : 2);

        TextView finalTitleView = (TextView) findCachedView(R.id.finalStatusTitle);
        finalTitleView.setText(dispatched
                ? 2131296919
                : 2131296920
        );
        TextView finalTitleView2 = (TextView) findCachedView(R.id.finalStatusTitle);
        finalTitleView2.setSelected(!dispatched);

        final TextView deliveryUpdatedView = (TextView) findCachedView(R.id.finalStatusDeliveryUpdated);
        deliveryUpdatedView.setVisibility(View.GONE);

        TextView descriptionView = (TextView) findCachedView(R.id.finalStatusDescription);
        descriptionView.setVisibility(View.GONE);

        View highlightView = findCachedView(R.id.finalStatusHighlight);
        int visibility = dispatched ? View.GONE : View.VISIBLE;
        highlightView.setVisibility(visibility);

        View highlightView2 = findCachedView(R.id.finalStatusHighlight);
        highlightView2.setSelected(false);

        View firstFlowLine = findCachedView(R.id.firstFlowLine);
        firstFlowLine.setSelected(dispatched);
    }

    /**
     * Collapses the starting step once the order is accepted or dispatched. 8 is View.GONE.
     */
    private void resetStartingStatus() {
        TextView startingTitleView = (TextView) findCachedView(R.id.startingStatusTitle);
        startingTitleView.setText(getContext().getString(2131296969));

        TextView startingDescriptionView = (TextView) findCachedView(R.id.startingStatusDescription);
        startingDescriptionView.setVisibility(View.GONE);

        TextView cancelPreorderView = (TextView) findCachedView(R.id.cancelPreorder);
        cancelPreorderView.setVisibility(View.GONE);
    }

    /**
     * The service only matters when dispatched. Collection gets one title and every other service
     * gets another.
     */
    private static int serviceTitleRes(boolean dispatched, ServiceType service) {
        return dispatched
                ? (ServiceType.COLLECTION.equals(service)
                    ? 2131296938
                    : 2131296942
                ) : 2131296919;
    }

    /**
     * Shows either the final or the post restaurant group with the restaurant name and the
     * formatted amount, and hides the other one.
     */
    private void updateRestaurantSection(Order order, boolean dispatched) {
        final Group finalRestaurantGroup;
        final Group postRestaurantGroup;

        // If we shouldn't show details, bail out
        if (!this.showRestaurant) return;

        if (dispatched) {
            finalRestaurantGroup = (Group) findCachedView(R.id.finalRestaurantGroup);
            finalRestaurantGroup.setVisibility(View.GONE);
            postRestaurantGroup = (Group) findCachedView(R.id.postRestaurantGroup);
            postRestaurantGroup.setVisibility(View.VISIBLE);

            final TextView restaurantNameView = (TextView) findCachedView(R.id.postRestaurantName);
            final Restaurant restaurant = order.getRestaurant();
            restaurantNameView.setText(restaurant.name);

            final TextView totalPriceView = (TextView) findCachedView(R.id.postTotalPrice);
            totalPriceView.setText(CurrencyFormatter.formatCurrency(order.getAmount()));
        } else {
            finalRestaurantGroup = (Group) findCachedView(R.id.finalRestaurantGroup);
            finalRestaurantGroup.setVisibility(View.VISIBLE);
            postRestaurantGroup = (Group) findCachedView(R.id.postRestaurantGroup);
            postRestaurantGroup.setVisibility(View.GONE);

            final TextView restaurantNameView = (TextView) findCachedView(R.id.finalRestaurantName);
            final Restaurant restaurant = order.getRestaurant();
            restaurantNameView.setText(restaurant.name);

            final TextView totalPriceView = (TextView) findCachedView(R.id.finalTotalPrice);
            totalPriceView.setText(CurrencyFormatter.formatCurrency(order.getAmount()));
        }
    }

    // Views looked up by id, cached after the first lookup
    private HashMap viewCache;

    /**
     * The map is created lazily and keyed by the boxed view id. A null result is stored too, but
     * it is looked up again on every call, because a null get is treated as a miss.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Notified when the cancel-preorder button is clicked.
     */
    public interface OrderStatusListener {
        void cancelOrder();
    }
}
