package com.raldador.screen.location_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.android.gms.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.home.HomeLoggedInFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PaymentSource;
import unnamed.PostcodeStore;
import unnamed.PreferenceFile;
import unnamed.UserSession;

/** Job 6: the postcode typed in the location sheet is stored and its search opens at home. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void typedPostcodeOpensSearch() {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        home.findViewById(2131755772).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), started.getComponent().getClassName());

        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, started).setup().get();
        EditText postcode = activity.findViewById(R.id.et_postcode);
        postcode.setText("ec1v 9hx");
        // The check runs off the main thread: the user presses search until it has passed.
        TestHHApplication.waitFor(() -> {
            postcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return activity.isFinishing();
        });
        assertEquals("EC1V9HX", PostcodeStore.getPostcode(activity));

        shadowOf(home).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("RESTAURANT_LIST_TAG"));
    }

    @Test
    public void malformedPostcodeShowsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("ARGUMENTS_KEY", new Bundle());
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        EditText postcode = activity.findViewById(R.id.et_postcode);
        TextInputLayout layout = activity.findViewById(R.id.tv_postcode);
        postcode.setText("EC1");
        postcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHHApplication.waitFor(() -> layout.getError() != null);
        assertEquals(activity.getString(2131296998), layout.getError().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedAddressIsPreferred() {
        // From the signed-in home, whose account refresh has brought the saved addresses.
        HomeLoggedInFragmentTest.signIn("sheet@example.com");
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestHHApplication.waitFor(() -> UserSession.getCurrent().location.locations.size() == 1);
        home.findViewById(2131755942).performClick();
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestHHApplication.waitFor(() -> list.isShown() && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
        PaymentSource source = (PaymentSource) shadowOf(activity).getResultIntent().getSerializableExtra("LOCATION_SOURCE");
        assertEquals("h-sheet@example.com", source.nonce);
        assertEquals("h-sheet@example.com", PreferenceFile.PREFERRED_LOCATION.getPrefs(activity).getString("PREFERRED_LOCATION_ID_KEY", null));
    }
}
