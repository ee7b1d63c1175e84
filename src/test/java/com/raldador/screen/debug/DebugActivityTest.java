package com.raldador.screen.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.MyOrderActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;
import unnamed.PostcodeStore;
import unnamed.PreferenceFile;

/** Job 43: the developer settings switch the app to another server address. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private static DebugActivity openFromDrawer() {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.findViewById(R.id.debug).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        Intent debug = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DebugActivity.class, debug).setup().get();
    }

    @Test
    public void editedServerAddressTakesTheNextRequest() throws IOException {
        ApiStandIn other = ApiStandIn.start(0);
        other.state.restaurants.remove("r1");
        DebugActivity debug = openFromDrawer();
        RecyclerView servers = debug.findViewById(R.id.servers_recyclerview);
        servers.measure(0, 0);
        servers.layout(0, 0, 1000, 2000);
        EditText local = servers.getChildAt(1).findViewById(R.id.url_input);
        local.setText(other.url());
        debug.onBackPressed();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(other.url(), PreferenceFile.DEBUG_PREFS.getPrefs(app).getString("localSERVER_URL", null));

        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("foodorder://foodorder.example/screen/takeaways?postcode=EC1A1BB"))).setup();
        MyOrderActivity search = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestHHApplication.waitFor(() -> ViewTexts.find(search.getCurrentFragment().getView(), "Golden Dragon") != null);
        assertNull(ViewTexts.find(search.getCurrentFragment().getView(), "Pizza Roma"));
        other.stop();
    }

    @Test
    public void switchingServerClearsStoredDataAndReopensHome() {
        DebugActivity debug = openFromDrawer();
        PostcodeStore.setPostcode(debug, "N1 1AA");
        RecyclerView servers = debug.findViewById(R.id.servers_recyclerview);
        servers.measure(0, 0);
        servers.layout(0, 0, 1000, 2000);
        RadioButton production = servers.getChildAt(0).findViewById(R.id.name);
        assertEquals("production", production.getText().toString());
        production.performClick();
        debug.onBackPressed();

        Application app = RuntimeEnvironment.getApplication();
        assertEquals("production", PreferenceFile.DEBUG_PREFS.getPrefs(app).getString("SELECTED_SERVER", null));
        assertEquals("", PostcodeStore.getPostcode(app));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("foodorder://foodorder.example/screen/home"), home.getData());
        assertEquals(LaunchActivity.class.getName(), app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
    }

    @Test
    public void targetTimeMustBeAClockTime() {
        DebugActivity debug = openFromDrawer();
        EditText hour = debug.findViewById(R.id.target_hour);
        EditText minute = debug.findViewById(R.id.target_minute);
        hour.setText("24");
        minute.setText("00");
        debug.findViewById(R.id.button_save_target_time).performClick();
        assertEquals("", hour.getText().toString());
        assertNull(PreferenceFile.DEBUG_PREFS.getPrefs(debug).getString("ORDER_TARGET_TIME", null));

        hour.setText("09");
        minute.setText("05");
        debug.findViewById(R.id.button_save_target_time).performClick();
        assertEquals("09:05", PreferenceFile.DEBUG_PREFS.getPrefs(debug).getString("ORDER_TARGET_TIME", null));
    }
}
