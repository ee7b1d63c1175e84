/*
 * Removes one offset listener from the menu fragment's app bar when call() runs, so that listener
 * gets no further offsets once this action fires.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant.MenuFragment;

public final class AppBarOffsetListenerRemover implements Action2 {
    private final MenuFragment fragment;
    private final AppBarLayout.OnOffsetChangedListener offsetListener;

    public AppBarOffsetListenerRemover(MenuFragment fragment, AppBarLayout.OnOffsetChangedListener offsetChangedListener) {
        this.fragment = fragment;
        this.offsetListener = offsetChangedListener;
    }

    @Override
    public final void call() {
        // The app bar is read when the action runs, not when it is built.
        fragment.appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }
}
