package com.raldador.screen.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

/** Job 36: help's get-in-touch buttons dial customer care and write to support. */
@RunWith(RobolectricTestRunner.class)
public class GetInTouchViewTest {

    @Test
    public void callAndEmailSupport() {
        Application app = RuntimeEnvironment.getApplication();
        MyOrderActivity activity = openHelpContact();

        activity.findViewById(R.id.getInTouchCallUs).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800 000 0000", dial.getData().toString());

        activity.findViewById(R.id.getInTouchEmailUs).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"support@foodorder.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android SDK: 35"));
    }

    @Test
    public void deviceWithoutDialerShowsAlert() {
        MyOrderActivity activity = openHelpContact();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.getInTouchCallUs).performClick();
        TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("This device can't make phone calls.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    private static MyOrderActivity openHelpContact() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(activity.getWindow().getDecorView()), "Account") != null);
        ViewTexts.click(activity.getWindow().getDecorView(), "Account");
        TestHHApplication.waitFor(() -> ViewTexts.laidOut(activity.getWindow().getDecorView()).findViewById(R.id.getInTouchCallUs) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }
}
