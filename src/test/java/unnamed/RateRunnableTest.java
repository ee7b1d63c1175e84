package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.raldador.R;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 40: the drawer's rate row opens the app's store page, in the browser when there is no store app. */
@RunWith(RobolectricTestRunner.class)
public class RateRunnableTest {

    @Test
    public void rateRowOpensStorePageOrWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tapRate(activity);
        assertEquals(Uri.parse("market://details?id=com.raldador"), shadowOf(app).getNextStartedActivity().getData());

        // No store app: only a browser takes the link.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldador"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        tapRate(activity);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    private static void tapRate(MyOrderActivity activity) {
        activity.drawerFragment.drawerLayout.openDrawer(activity.drawerFragment.rootView, false);
        activity.findViewById(R.id.rate).performClick();
        // Robolectric draws no frames, so the drawer's closing slide is ended at once.
        activity.drawerFragment.drawerLayout.closeDrawer(activity.drawerFragment.rootView, false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
