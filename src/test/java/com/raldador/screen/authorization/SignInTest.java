package com.raldador.screen.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import unnamed.GoogleAuthManager;
import unnamed.PrefsCredentials;
import unnamed.UserSession;

/** Job 25: signing in with email and password, and again when the session is lost. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** A member with this email and password, signed in as the current session. */
    public static State.Account signedIn(String email, String password) {
        State.Account a = TestHHApplication.api().state.newAccount("member");
        a.email = email;
        a.setPassword(password);
        a.firstName = "Sam";
        a.lastName = "Member";
        a.mobile = "07700900100";
        UserSession session = new UserSession(new PrefsCredentials(email, password));
        session.signIn().flatMap(ignored -> session.refreshAll()).subscribe(UserSession::setCurrent);
        TestHHApplication.waitFor(() -> UserSession.getCurrent() == session);
        return a;
    }

    @Test
    public void signsInFromTheChooser() {
        State.Account a = TestHHApplication.api().state.newAccount("member");
        a.email = "signin@example.com";
        a.setPassword("secret1");
        a.firstName = "Sam";
        a.mobile = "07700900100";
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent).setup().get();
        activity.findViewById(R.id.sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.email_text)).setText("signin@example.com");
        ((EditText) activity.findViewById(R.id.password_text)).setText("secret1");
        activity.findViewById(R.id.sign_in_button).performClick();
        TestHHApplication.waitFor(activity::isFinishing);
        assertEquals(a.custId, UserSession.getCurrent().customerId);
        assertEquals(4, UserSession.getCurrent().getAuthType());
        // The account's details come with the sign-in, so the home greets the member by name and checkout finds them complete.
        assertEquals("Sam", UserSession.getCurrent().getDisplayName());
        assertTrue(UserSession.getCurrent().account.isProfileComplete());
    }

    /** The sign-in screen paused (the permission dialog, or leaving the app) still enables "Sign in" and signs in. */
    @Test
    public void signsInAfterThePausedScreenComesBack() {
        State.Account a = TestHHApplication.api().state.newAccount("member");
        a.email = "paused@example.com";
        a.setPassword("secret1");
        ActivityController<AuthorizationActivity> controller = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent.putExtra("SIGN_IN_DIRECTLY", true)).setup();
        controller.pause().resume();
        AuthorizationActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.email_text)).setText("paused@example.com");
        ((EditText) activity.findViewById(R.id.password_text)).setText("secret1");
        TestHHApplication.waitFor(activity.findViewById(R.id.sign_in_button)::isEnabled);
        activity.findViewById(R.id.sign_in_button).performClick();
        TestHHApplication.waitFor(activity::isFinishing);
        assertEquals(a.custId, UserSession.getCurrent().customerId);
    }

    /** A wrong password on the sign-in screen says that signing in failed, and the screen stays. */
    @Test
    public void aWrongPasswordSaysSignInFailed() {
        State.Account a = TestHHApplication.api().state.newAccount("member");
        a.email = "typo@example.com";
        a.setPassword("secret1");
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent.putExtra("SIGN_IN_DIRECTLY", true)).setup().get();
        ((EditText) activity.findViewById(R.id.email_text)).setText("typo@example.com");
        ((EditText) activity.findViewById(R.id.password_text)).setText("secret2");
        TestHHApplication.waitFor(activity.findViewById(R.id.sign_in_button)::isEnabled);
        activity.findViewById(R.id.sign_in_button).performClick();
        TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ViewTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "We couldn't sign you in. Please try again.") != null);
        assertFalse(activity.isFinishing());
    }

    /** An email without its @ keeps "Sign in" off and the request unsent. */
    @Test
    public void malformedEmailKeepsSignInOff() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent.putExtra("SIGN_IN_DIRECTLY", true)).setup().get();
        ((EditText) activity.findViewById(R.id.email_text)).setText("signin.example.com");
        ((EditText) activity.findViewById(R.id.password_text)).setText("secret1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.sign_in_button).isEnabled());
    }

    @Test
    public void aLostSessionSignsInAgain() {
        State.Account a = signedIn("lost@example.com", "secret1");
        String old = UserSession.getCurrent().token.value;
        a.tokens.clear();
        Robolectric.buildActivity(MyOrderActivity.class).setup();
        TestHHApplication.waitFor(() -> !a.tokens.isEmpty());
        TestHHApplication.waitFor(() -> a.tokens.contains(UserSession.getCurrent().token.value));
        assertNotEquals(old, UserSession.getCurrent().token.value);
    }

    /** 404 from /auth/signin means wrong details: the session ends and sign-in shows why. */
    @Test
    public void wrongDetailsOnSigningInAgainShowTheMessage() {
        State.Account a = signedIn("changed@example.com", "secret1");
        a.tokens.clear();
        a.setPassword("changed1");
        Robolectric.buildActivity(MyOrderActivity.class).setup();
        TestHHApplication.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, UserSession.getCurrent().getAuthType());
        Robolectric.buildActivity(MyOrderActivity.class, home).setup();
        Intent toAuth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(AuthorizationActivity.class, toAuth).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your email or password is not right. Please try again.", message.getText().toString());
    }

    /** Google's own screen can't run here: the test goes on from its answer, as GoogleSignInCallback does. */
    @Test
    public void aNewGoogleAccountGoesOnToSignUp() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                new AuthorizationActivity.IntentBuilder(RuntimeEnvironment.getApplication(), false).intent).setup().get();
        GoogleAuthManager.getInstance().saveToken("google-id-token");
        ((AuthorizationChooserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).startGoogleLogin();
        TestHHApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CreateUserAccountFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.password_input_layout).getVisibility());
    }
}
