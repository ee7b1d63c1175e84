package com.raldador.function.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.raldador.TestHHApplication;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.order.OrderFragment;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.checkout.TestBasket;
import com.raldador.screen.checkout.basket.OrderBasketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import unnamed.DataStore;
import unnamed.Order;
import unnamed.OrderPlacementFragment;
import unnamed.PaymentMethods2;
import unnamed.ServiceType;

/** Job 4: the referrer of a partner app's link goes with the order placed afterwards; job 2's confirmation link then shows that order. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLinkTest {

    @Test
    public void partnerReferrerIsSentWithTheOrder() {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("foodorder://foodorder.example/screen/home?btn_ref=srctok-4"))).setup();
        TestBasket.signIn();
        Order order = TestBasket.fill();
        ActivityController<CheckoutActivity> controller = Robolectric.buildActivity(CheckoutActivity.class).setup();
        CheckoutActivity checkout = controller.get();
        TestHHApplication.waitFor(() -> TestBasket.validated(order));
        // As the service and payment screens choose: collection, paid in cash.
        DataStore.updateOrderType(order, ServiceType.COLLECTION);
        order.payment.type = PaymentMethods2.PaymentType.CASH;
        Fragment basket = null;
        for (Fragment f : checkout.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderBasketFragment) basket = f;
        }
        int before = TestHHApplication.api().state.orders.size();
        OrderPlacementFragment.get(basket).startPlacingOrder();
        TestHHApplication.waitFor(() -> TestHHApplication.api().state.orders.size() > before);
        State.Order placed = null;
        for (State.Order o : TestHHApplication.api().state.orders.values()) placed = o;
        assertEquals("srctok-4", placed.basket.buttonRef);
        // The app takes the reply (the basket is emptied), then the screen closes, so no order
        // work runs on into the next test.
        TestHHApplication.waitFor(() -> Order.getCurrent().isItemsEmpty());
        controller.pause().stop().destroy();

        // The confirmation link then shows the order just placed.
        while (shadowOf(checkout).getNextStartedActivity() != null) {
            // screens the placement opened
        }
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("foodorder://foodorder.example/screen/order_confirmation"))).setup();
        ActivityController<MyOrderActivity> home = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(checkout).getNextStartedActivity()).setup();
        TestHHApplication.waitFor(() -> home.get().getCurrentFragment() instanceof OrderFragment);
        home.pause().stop().destroy();
    }
}
