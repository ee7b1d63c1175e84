package com.raldador.screen;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.authorization.SignInTest;
import com.raldador.screen.drawer.SignOutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
