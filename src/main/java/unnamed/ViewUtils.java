package unnamed;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * VISIBLE or GONE for every view given.
     */
    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
