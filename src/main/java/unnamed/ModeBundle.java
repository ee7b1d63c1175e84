/*
 * Wraps a Bundle that is never null and stores a mode in it under MODE_KEY.
 */
package unnamed;

import android.os.Bundle;

public final class ModeBundle {

    public Bundle bundle;

    public ModeBundle(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        } else {
            this.bundle = bundle;
        }
    }

    public ModeBundle() {
        bundle = new Bundle();
        // The no-argument form starts in mode 1; the Bundle form keeps whatever the given bundle
        // already holds.
        setMode(1);
    }

    public final void setMode(int mode) {
        bundle.putInt("MODE_KEY", mode);
    }
}
