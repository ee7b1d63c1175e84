package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceFileTest {

    @Test
    public void clearAllWipesStoredPostcodeButKeepsDebugPrefs() {
        Context context = RuntimeEnvironment.getApplication();
        PostcodeStore.setPostcode(context, "AB1 2CD");
        PreferenceFile.DEBUG_PREFS.getPrefsEditor(context).putString("SELECTED_SERVER", "local").commit();

        PreferenceFile.clearAll(context);

        assertEquals("", PostcodeStore.getPostcode(context));
        assertEquals("local", PreferenceFile.DEBUG_PREFS.getPrefs(context).getString("SELECTED_SERVER", null));
    }

    @Test
    public void appCompatThemeResolvesFromLinkedResources() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        TypedArray values = context.obtainStyledAttributes(new int[] {android.support.v7.appcompat.R.attr.colorAccent});
        assertNotEquals(0, values.getColor(0, 0));
        values.recycle();
    }
}
