package unnamed;

import android.content.Context;

/**
 * A feature's environment: whether it is on, and its stage ("production" or a test stage).
 */
public final class Environment {

    public String stage = "production";
    boolean enabled = true;

    public boolean isEnabled(Context context) {
        return enabled;
    }
}
