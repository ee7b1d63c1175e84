package com.raldador.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.authorization.SignInTest;
import com.raldador.screen.checkout.basket.UserContactActivity;
import com.raldador.screen.drawer.SignOutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import unnamed.UserSession;

/** Job 29: a changed mobile number, from the drawer's contact row, reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {

    @Test
    public void aChangedMobileIsSaved() {
        State.Account a = SignInTest.signedIn("contact@example.com", "secret1");
        MyOrderActivity home = SignOutTest.tapDrawerRow(R.id.contact);
        ((EditText) home.findViewById(R.id.editText_contactPhone)).setText("07700 900999");
        home.findViewById(R.id.button_save).performClick();
        TestHHApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("07700900999", a.mobile);
        assertEquals("07700900999", UserSession.getCurrent().account.getMobileNumber().replace(" ", ""));
    }

    /** During checkout the same form runs in UserContactActivity, which answers its caller with 34. */
    @Test
    public void checkoutContactFormAnswersItsCaller() {
        State.Account a = SignInTest.signedIn("checkout-contact@example.com", "secret1");
        UserContactActivity contact = Robolectric.buildActivity(UserContactActivity.class).setup().get();
        ((EditText) contact.findViewById(R.id.editText_contactName)).setText("Kim Checkout");
        ((EditText) contact.findViewById(R.id.editText_contactPhone)).setText("07700 900777");
        contact.findViewById(R.id.button_save).performClick();
        TestHHApplication.waitFor(contact::isFinishing);
        assertEquals(34, shadowOf(contact).getResultCode());
        assertEquals("Kim", a.firstName);
    }

    /** A mobile stored in international form opens in the shorter national form. */
    @Test
    public void anInternationalMobileOpensFormatted() {
        State.Account a = SignInTest.signedIn("plus@example.com", "secret1");
        a.mobile = "+447911100161";
        UserSession.getCurrent().refreshProfile().subscribe();
        TestHHApplication.waitFor(() -> a.mobile.equals(UserSession.getCurrent().account.getMobileNumber()));
        UserContactActivity contact = Robolectric.buildActivity(UserContactActivity.class).setup().get();
        assertEquals("07911 100161", ((EditText) contact.findViewById(R.id.editText_contactPhone)).getText().toString());
    }
}
