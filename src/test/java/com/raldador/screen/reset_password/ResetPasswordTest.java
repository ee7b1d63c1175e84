package com.raldador.screen.reset_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.authorization.AuthorizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import unnamed.UserSession;

/** Job 27: a reset requested from the sign-in screen, then the emailed link sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void resetThroughTheLinkSignsInWithTheNewPassword() {
        State state = TestHHApplication.api().state;
        State.Account a = state.newAccount("member");
        a.email = "reset@example.com";
        a.setPassword("oldpass1");
        AuthorizationActivity auth = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent).setup().get();
        auth.findViewById(R.id.sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) auth.findViewById(R.id.email_text)).setText("reset@example.com");
        auth.findViewById(R.id.forgot_password_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.reset_password_button).performClick();
        TestHHApplication.waitFor(() -> auth.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CheckEmailFragment);

        String hash = null;
        for (java.util.Map.Entry<String, String> e : state.resetHashes.entrySet()) if (e.getValue().equals(a.custId)) hash = e.getKey();
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://foodorder.example/password-change/" + hash))).setup();
        Intent toAuth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthorizationActivity reset = Robolectric.buildActivity(AuthorizationActivity.class, toAuth).setup().get();
        TestHHApplication.waitFor(() -> reset.findViewById(R.id.field_password) != null);
        ((EditText) reset.findViewById(R.id.field_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.field_confirm_password)).setText("newpass1");
        reset.findViewById(R.id.button_update).performClick();
        TestHHApplication.waitFor(reset::isFinishing);
        assertEquals(a.custId, UserSession.getCurrent().customerId);
        assertTrue(a.checkPassword("newpass1"));
    }

    /** A reset request that a pause cuts off goes on when the screen resumes. */
    @Test
    public void resetRequestGoesOnAfterAPause() {
        TestHHApplication.api().state.newAccount("member").email = "paused@example.com";
        ActivityController<AuthorizationActivity> controller = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent).setup();
        AuthorizationActivity auth = controller.get();
        auth.findViewById(R.id.sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) auth.findViewById(R.id.email_text)).setText("paused@example.com");
        auth.findViewById(R.id.forgot_password_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.reset_password_button).performClick();
        controller.pause().resume();
        TestHHApplication.waitFor(() -> auth.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CheckEmailFragment);
    }

    @Test
    public void anExpiredLinkAsksForANewOne() {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://foodorder.example/password-change/used-hash"))).setup();
        AuthorizationActivity reset = Robolectric.buildActivity(AuthorizationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestHHApplication.waitFor(() -> reset.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForgotPasswordFragment);
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) reset.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(1, forgot.resetLinkMode);
    }
}
