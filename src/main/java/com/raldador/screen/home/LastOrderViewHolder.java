/*
 * Renders an order's current state in a row: bindData picks one branch from the order's status and
 * sets the status icon, title and subtitle for that state. Confirmed orders split further on
 * whether a dispatch time is present and whether the order is for collection, giving four
 * title/subtitle combinations. Statuses without their own case are shown either as a preorder or
 * as still sending, as decided by isPreorder. The title view and the click handling come from
 * OrderViewHolder.
 */
package com.raldador.screen.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.TimeUtils;
import unnamed.Order;
import unnamed.OrderStatus;
import unnamed.Restaurant;
import unnamed.ServiceType;
import unnamed.StringUtils;

class LastOrderViewHolder extends OrderViewHolder {

    @BindView(2131755392)
    ImageView statusIcon;
    @BindView(2131755393)
    TextView orderSubtitle;

    LastOrderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(Order data) {
        OrderStatus status = data.status;

        // SENDING and CONFIRMING share the sending layout; any other status goes to default.
        switch (status.status) {
            case CONFIRMED:
                applyRecentOrderConfirmedStatus(data);
                break;
            case CANCELLED:
                // A cancellation whose status has the "blacklisted" reason shows a subtitle
                // without the restaurant.
                applyRecentOrderCancelledStatus(data, status.hasReason("blacklisted"));
                break;
            case CANCELLED_BY_USER:
                applyRecentOrderUserCancelledStatus(data);
                break;
            case DECLINED:
                applyRecentOrderDeclinedStatus(data);
                break;
            case SENDING:
            case CONFIRMING:
                applyRecentOrderSendingStatus(data);
                break;
            default:
                // Example: an order whose status has no case here and that is not ASAP is shown as
                // a preorder, with its target time in the title.
                if (isPreorder(data)) {
                    applyRecentOrderPreorderStatus(data);
                } else {
                    applyRecentOrderSendingStatus(data);
                }
        }
    }

    /**
     * The title combines the formatted target time with the restaurant's address field.
     */
    private void applyRecentOrderPreorderStatus(Order data) {
        statusIcon.setImageResource(2130837855);
        orderTitle.setText(getContext().getString(2131296963, TimeUtils.formatTime(data.target.getMillis()),
                data.restaurant.address));
        orderSubtitle.setText(2131296961);
    }

    private void applyRecentOrderDeclinedStatus(Order data) {
        statusIcon.setImageResource(2130837856);
        orderTitle.setText(2131296951);
        orderSubtitle.setText(getContext().getString(2131296950, data.restaurant.address));
    }

    private void applyRecentOrderUserCancelledStatus(Order data) {
        statusIcon.setImageResource(2130837856);
        orderTitle.setText(2131296935);
        orderSubtitle.setText(getContext().getString(2131296931, data.restaurant.address));
    }

    /**
     * Uses the same icon and title as a user cancellation; only the subtitle differs, by the
     * banned flag.
     */
    private void applyRecentOrderCancelledStatus(Order data, boolean banned) {
        statusIcon.setImageResource(2130837856);
        orderTitle.setText(2131296935);
        orderSubtitle.setText(banned ? getContext().getString(2131296929) :
                getContext().getString(2131296934, data.restaurant.address));
    }

    private void applyRecentOrderSendingStatus(Order data) {
        statusIcon.setImageResource(2130837855);
        orderTitle.setText(getContext().getString(2131296962, data.restaurant.address));
        orderSubtitle.setText(2131296961);
    }

    private void applyRecentOrderConfirmedStatus(Order data) {
        statusIcon.setImageResource(2130837854);

        OrderStatus status = data.status;
        ServiceType serviceType = data.orderType.fulfilment;
        Long dispatched = status.dispatched;
        // A non-null dispatched time marks the order as dispatched.
        boolean hasDispatched = dispatched != null;
        String restaurantName = data.restaurant.address;

        orderTitle.setText(getTitle(data, status, serviceType, hasDispatched));
        orderSubtitle.setText(getSubtitle(serviceType, dispatched, hasDispatched, restaurantName));
    }

    /**
     * Dispatched orders get a fixed title per service type. Otherwise the title embeds a time,
     * preferring the status's own time text.
     */
    private String getTitle(Order data, OrderStatus status, ServiceType serviceType, boolean hasDispatched) {
        String title;
        if (hasDispatched) {
            title = ServiceType.COLLECTION.equals(serviceType) ? getContext().getString(2131296941) :
                    getContext().getString(2131296945);
        } else {
            // Example: when status.time is empty, the target millis are formatted by
            // TimeUtils.formatTime instead.
            String time = StringUtils.isNotEmpty(status.time) ? status.time : TimeUtils.formatTime(data.target.getMillis());
            title = ServiceType.COLLECTION.equals(serviceType) ? getContext().getString(2131296655, time) :
                    getContext().getString(2131296691, time);
        }
        return title;
    }

    /**
     * Dispatched collection orders name the restaurant, and dispatched non-collection orders also
     * show the formatted dispatch time. Undispatched orders show the kitchen text built on the
     * line below.
     */
    private String getSubtitle(ServiceType serviceType, Long dispatched, boolean hasDispatched, String restaurantName) {
        String orderInKitchenSubtitle
                = getContext().getString(2131296946, restaurantName);
        return hasDispatched ?
                ServiceType.COLLECTION.equals(serviceType) ? getContext().getString(2131296940, restaurantName) :
                        getContext().getString(2131296944, restaurantName, TimeUtils.formatTime(dispatched))
                : orderInKitchenSubtitle;
    }

    private boolean isPreorder(Order o) {
        Restaurant restaurant = o.restaurant;

        // && binds tighter than ||, so this is !isAsap() || (restaurant present, not delivering and
        // not new). A null restaurant gives false unless isAsap() is false.
        return !o.isAsap() || restaurant != null && !restaurant.isDeliveryAvailable && !restaurant.isNew;

    }
}
