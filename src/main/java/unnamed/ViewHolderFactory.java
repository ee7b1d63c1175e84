/*
 * Supplies window-id objects for a view, wrapping it in OverlayWrapper or WindowIdApiImpl
 * depending on which method is called.
 */
package unnamed;

import android.view.View;

class ViewHolderFactory extends ViewUtilsImpl {
    ViewHolderFactory() {
    }

    @Override
    public final WindowIdHolder getWindowId(View view) {
        return new OverlayWrapper(view);
    }

    @Override
    public final WindowIdApi getWindowIdImpl(View view) {
        return new WindowIdApiImpl(view);
    }
}
