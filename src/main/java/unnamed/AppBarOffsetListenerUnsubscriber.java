/*
 * Unregisters the stored offset listener from the menu fragment's app bar on call(), so no further
 * offset changes reach it afterwards.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant.MenuFragment;

public final class AppBarOffsetListenerUnsubscriber implements Action2 {
    private final MenuFragment fragment;
    private final AppBarLayout.OnOffsetChangedListener offsetListener;

    public AppBarOffsetListenerUnsubscriber(MenuFragment fragment, AppBarLayout.OnOffsetChangedListener offsetChangedListener) {
        this.fragment = fragment;
        this.offsetListener = offsetChangedListener;
    }

    @Override
    public final void call() {
        // The fragment's app bar is read here, at call time, not at construction.
        fragment.appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }
}
