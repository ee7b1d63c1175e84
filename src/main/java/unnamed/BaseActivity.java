package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's screens: their views get the fonts set up at application start.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True when this instance was recreated for a configuration change, until it first pauses.
     */
    protected boolean wasConfigurationChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthErrorFragment.attach(this);
        wasConfigurationChanged = savedInstanceState != null && savedInstanceState.getBoolean("CONFIGURATION_CHANGED");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("CONFIGURATION_CHANGED", isChangingConfigurations());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        wasConfigurationChanged = false;
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected final void hideKeyboard() {
        KeyboardHelper.hideKeyboard(getWindow().getDecorView());
    }
}
