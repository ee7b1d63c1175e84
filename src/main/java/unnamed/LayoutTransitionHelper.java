/*
 * Chooses a layout-transition strategy once, in the static initializer, by platform version. It
 * then forwards wrap and setLayoutSuppressed to that strategy. Below Jelly Bean MR2 it uses the
 * reflection-based LegacyLayoutSuppressor.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

final class LayoutTransitionHelper {
    private static LayoutTransitionStrategy strategy;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            strategy = new ViewGroupUtilsImpl();
        } else {
            strategy = new LegacyLayoutSuppressor();
        }
    }

    static OverlayTarget wrap(ViewGroup parent) {
        return strategy.wrap(parent);
    }

    static void setLayoutSuppressed(ViewGroup parent, boolean suppressed) {
        strategy.setLayoutSuppressed(parent, suppressed);
    }
}
