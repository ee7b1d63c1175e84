package com.raldador.screen.checkout.new_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.checkout.TestBasket;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Order;
import unnamed.PaymentMethods2;
import unnamed.ServiceType;
import unnamed.UserSession;

/** Job 16: on the one-screen checkout, collection, its time and the cash tab are chosen and the order goes out. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFragmentTest {

    @Test
    public void collectionTimeAndCashOnOneScreen() {
        TestBasket.signIn();
        Order order = TestBasket.fill();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("EXPECTED_ROOT", 1);
        Activity screen = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        // Each choice sends the order again, and the app reads each answer into the order; as a user
        // does, a choice waits for the answer to the last one, which a choice made while it is being
        // read would lose.
        TestHHApplication.waitFor(() -> TestBasket.validated(order));
        screen.findViewById(R.id.collection_radio).performClick();
        TestHHApplication.waitFor(() -> TestBasket.validated(order) && order.getOrderType() == ServiceType.COLLECTION);
        TestBasket.click(screen.getWindow().getDecorView(), "Cash");
        TestHHApplication.waitFor(() -> TestBasket.validated(order)
                && order.getOrderType() == ServiceType.COLLECTION && order.payment.type == PaymentMethods2.PaymentType.CASH);

        screen.findViewById(R.id.time_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String asap = TestBasket.texts(slots).get(1);
        assertTrue(asap, asap.matches("As soon as possible \\(\\d+:\\d\\d\\)"));
        TestBasket.click(slots, asap);
        TestHHApplication.waitFor(() -> TestBasket.validated(order));
        shadowOf(Looper.getMainLooper()).idle();

        TestBasket.click(screen.getWindow().getDecorView(), "Place order");
        // the sending dialog's cancel window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestHHApplication.waitFor(() -> TestBasket.texts(screen.getWindow().getDecorView()).contains("Order sent"));
        assertEquals(1, TestHHApplication.api().state.ordersOf(UserSession.getCurrent().customerId).size());
    }
}
