/*
 * Carries a source view's on-screen size and position in a Bundle under SOURCE_VIEW_* keys, or
 * wraps an existing Bundle, substituting an empty one for null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class TransitionBundle {
    public Bundle bundle;

    public TransitionBundle(Bundle bundle) {
        if (bundle == null) {
            this.bundle = new Bundle();
        }
        else {
            this.bundle = bundle;
        }
    }

    public TransitionBundle(final View sourceView) {
        bundle = new Bundle();
        int[] screenLocation = new int[2];
        sourceView.getLocationOnScreen(screenLocation);
        bundle.putInt("SOURCE_VIEW_WIDTH", sourceView.getWidth());
        bundle.putInt("SOURCE_VIEW_HEIGHT", sourceView.getHeight());
        // getLocationOnScreen writes x to index 0 and y to index 1, so a view at (40, 300) stores
        // LEFT 40 and TOP 300.
        bundle.putInt("SOURCE_VIEW_TOP", screenLocation[1]);
        bundle.putInt("SOURCE_VIEW_LEFT", screenLocation[0]);
    }
}
