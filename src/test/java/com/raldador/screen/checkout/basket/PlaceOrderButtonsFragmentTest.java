package com.raldador.screen.checkout.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.checkout.TestBasket;
import com.raldador.screen.checkout.location.ChooseServiceLocationActivity;
import com.raldador.screen.checkout.payment.PaymentActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Basket;
import stubserver.State;
import unnamed.Order;
import unnamed.UserSession;

/** Job 17: a cash collection order placed from the basket is stored by the stand-in and shown as sent. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderButtonsFragmentTest {

    @Test
    public void cashOrderIsPlacedAndTheOrderScreenShown() {
        TestBasket.signIn();
        Order order = TestBasket.fill();
        Activity service = Robolectric.buildActivity(ChooseServiceLocationActivity.class).setup().get();
        service.findViewById(R.id.collection_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBasket.click(service.getWindow().getDecorView(), "Continue with collection");
        Activity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TestBasket.click(payment.getWindow().getDecorView(), "Cash");
        Activity basket = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        TestHHApplication.waitFor(() -> TestBasket.validated(order));
        shadowOf(Looper.getMainLooper()).idle();
        // The review step's line with its link to the terms.
        assertTrue(TestBasket.texts(ViewTexts.laidOut(basket.getWindow().getDecorView())).contains("By placing your order you agree to our terms and conditions."));
        // A note for the restaurant, saved with the note dialog's own button, shows in the basket.
        ViewTexts.click(basket.getWindow().getDecorView(), "Add instructions for the restaurant");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.input_edit_text)).setText("Ring twice");
        ViewTexts.click(note.getWindow().getDecorView(), "OK");
        assertTrue(TestBasket.texts(basket.getWindow().getDecorView()).contains("Ring twice"));
        View submit = basket.findViewById(R.id.orderButtonText);
        while (!submit.isClickable()) submit = (View) submit.getParent();
        submit.performClick();
        // the sending dialog's cancel window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestHHApplication.waitFor(() -> TestBasket.texts(basket.getWindow().getDecorView()).contains("Order sent"));

        List<State.Order> placed = TestHHApplication.api().state.ordersOf(UserSession.getCurrent().customerId);
        assertEquals(1, placed.size());
        Basket stored = placed.get(0).basket;
        assertEquals("CASH", stored.paymentType);
        assertEquals("Ring twice", stored.instructions);
        assertEquals(1500, stored.total());
        assertEquals("g1", stored.lines.get(0).id);
        assertEquals(2, stored.lines.get(0).quantity);
        assertEquals("p1", stored.lines.get(1).id);
        assertTrue(TestBasket.texts(basket.getWindow().getDecorView()).contains("Order number: " + placed.get(0).id));
    }
}
