package com.raldador.function;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 45: the install referrer broadcast is forwarded to the receivers named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerDelegateTest {

    @Test
    public void referrerIsForwardedToAnalytics() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=partner45"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CampaignTrackingReceiver.referrers.contains("utm_source=partner45"));
    }
}
