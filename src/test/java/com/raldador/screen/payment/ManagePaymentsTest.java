package com.raldador.screen.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.SignInTest;
import com.raldador.screen.drawer.SignOutTest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.UserSession;

/** Job 31: saved cards and PayPal accounts from the drawer; a deleted card leaves the stand-in and the list. */
@RunWith(RobolectricTestRunner.class)
public class ManagePaymentsTest {

    /** A Visa card as the stand-in keeps it for an account, ending in the four digits. */
    public static Map<String, String> savedCard(String token, String last4) {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("token", token);
        card.put("last4", last4);
        card.put("cardType", "Visa");
        card.put("expirationMonth", "12");
        card.put("expirationYear", "2030");
        return card;
    }

    @Test
    public void deletesASavedCard() {
        State.Account a = SignInTest.signedIn("wallet@example.com", "secret1");
        a.cards.add(savedCard("card-1", "1881"));
        Map<String, String> paypal = new LinkedHashMap<>();
        paypal.put("token", "pp-1");
        paypal.put("email", "wallet@example.com");
        a.paypalAccounts.add(paypal);
        UserSession.getCurrent().refreshPayment().subscribe();
        TestHHApplication.waitFor(() -> !UserSession.getCurrent().payment.cards.isEmpty());
        MyOrderActivity home = SignOutTest.tapDrawerRow(R.id.payment);
        RecyclerView list = home.findViewById(R.id.payment_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.payment_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        TestHHApplication.waitFor(() -> a.cards.isEmpty() && list.getAdapter().getItemCount() == 1);
        assertEquals(1, a.paypalAccounts.size());
    }
}
