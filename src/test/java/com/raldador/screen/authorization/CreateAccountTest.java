package com.raldador.screen.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import unnamed.Order;
import unnamed.Postcode;
import unnamed.UserSession;

/** Job 26: creating an account, which then signs in. */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {

    private static AuthorizationActivity fill(String name, String email, String mobile, String password) {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent).setup().get();
        Order.getCurrent().location.postcode = new Postcode("EC1A 1BB");
        activity.findViewById(R.id.create_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.user_name, R.id.user_email, R.id.mobile_phone, R.id.password};
        String[] values = {name, email, mobile, password};
        for (int i = 0; i < ids.length; i++) {
            EditText field = activity.findViewById(ids[i]);
            field.requestFocus();
            field.setText(values[i]);
        }
        activity.findViewById(R.id.user_name).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return activity;
    }

    private static CharSequence error(AuthorizationActivity activity, int layout) {
        return ((android.support.design.widget.TextInputLayout) activity.findViewById(layout)).getError();
    }

    @Test
    public void createsAnAccountAndSignsIn() {
        AuthorizationActivity activity = fill("Ada Lovelace", "ada@example.com", "07700 900123", "secret1");
        activity.findViewById(R.id.create_account_button).performClick();
        TestHHApplication.waitFor(activity::isFinishing);
        assertEquals("ada@example.com", UserSession.getCurrent().accountEmail);
        assertEquals("Ada", TestHHApplication.api().state.accountByEmail("ada@example.com", "member").firstName);
        // The new account's details are loaded into the session, so checkout finds them complete.
        assertEquals("Ada", UserSession.getCurrent().getDisplayName());
        assertTrue(UserSession.getCurrent().account.isProfileComplete());
    }

    @Test
    public void fieldRulesRefuseBeforeAnyRequest() {
        AuthorizationActivity activity = fill("Ada Lovelace", "ada@", "07700 900124", "abc");
        assertFalse(activity.findViewById(R.id.create_account_button).isEnabled());
        assertEquals("Please enter a valid email address.", error(activity, R.id.email_input_layout).toString());
        assertNotNull(error(activity, R.id.password_input_layout));
        assertNull(error(activity, R.id.user_name_input_layout));
    }

    @Test
    public void serverFieldErrorsShowOnTheirFields() {
        State.Account taken = TestHHApplication.api().state.newAccount("member");
        taken.email = "taken@example.com";
        AuthorizationActivity activity = fill("Bo Taken", "taken@example.com", "07700 900125", "secret1");
        activity.findViewById(R.id.create_account_button).performClick();
        TestHHApplication.waitFor(() -> error(activity, R.id.email_input_layout) != null);
        assertEquals("An account with this email already exists", error(activity, R.id.email_input_layout).toString());
        assertFalse(activity.isFinishing());
    }
}
