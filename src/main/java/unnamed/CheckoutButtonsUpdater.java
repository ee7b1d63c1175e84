package unnamed;

import android.view.View;

/**
 * Shows or hides the basket's own continue buttons and the promotion text above them.
 */
public final class CheckoutButtonsUpdater {
    public static void update(boolean visible, View primary, View promo, View secondary) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        primary.setVisibility(visibility);
        promo.setVisibility(visibility);
        secondary.setVisibility(visibility);
    }
}
