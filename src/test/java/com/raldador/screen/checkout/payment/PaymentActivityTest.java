package com.raldador.screen.checkout.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.checkout.TestBasket;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Order;
import unnamed.PaymentMethods2;

/** Job 15: the payment method for the order; a new card goes through Braintree to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static void type(Activity screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
    }

    private static Activity newCard() {
        TestBasket.signIn();
        TestBasket.fill();
        Activity screen = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TestBasket.click(screen.getWindow().getDecorView(), "Credit or debit card");
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void cardEndsUnpaidThroughTheStandInAndCashIsChosen() {
        Activity card = newCard();
        Order order = Order.getCurrent();
        type(card, R.id.et_card_number, "4111111111111111");
        type(card, R.id.et_expiration, "12/30");
        type(card, R.id.et_cvv, "123");
        type(card, R.id.et_bill_postcode, "EC1A1BB");
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.btn_payment_submit).performClick();
        TestHHApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(card.isFinishing());
        assertEquals(PaymentMethods2.PaymentType.NONE, order.payment.type);

        Activity methods = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TestBasket.click(methods.getWindow().getDecorView(), "Cash");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(methods.isFinishing());
        assertEquals(PaymentMethods2.PaymentType.CASH, order.payment.type);
    }

    @Test
    public void cardNumberExpiryAndCvvRules() {
        Activity card = newCard();
        type(card, R.id.et_card_number, "4111 1111 1111 1112");
        type(card, R.id.et_expiration, "13/30");
        type(card, R.id.et_cvv, "12");
        type(card, R.id.et_bill_postcode, "EC1A1BB");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = TestBasket.texts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(card.getString(R.string.incorrect_card_number)));
        assertTrue(texts.contains(card.getString(R.string.incorrect_expiration)));
        assertTrue(texts.contains(card.getString(R.string.invalid_length)));
        assertFalse(card.findViewById(R.id.btn_payment_submit).isEnabled());

        type(card, R.id.et_card_number, "4111 1111 1111 1111");
        type(card, R.id.et_expiration, "12/30");
        type(card, R.id.et_cvv, "123");
        type(card, R.id.et_bill_postcode, "EC1A1BB");
        shadowOf(Looper.getMainLooper()).idle();
        texts = TestBasket.texts(card.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains(card.getString(R.string.incorrect_card_number)));
        assertTrue(card.findViewById(R.id.btn_payment_submit).isEnabled());
    }
}
