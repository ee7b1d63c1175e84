/*
 * Detaches the given offset listener from the fragment's app bar when call() fires, so the
 * listener stops receiving offsets from then on.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant.MenuFragment;

public final class AppBarOffsetListenerRemoverAlt implements Action2 {
    private final MenuFragment fragment;
    private final AppBarLayout.OnOffsetChangedListener offsetListener;

    public AppBarOffsetListenerRemoverAlt(MenuFragment fragment, AppBarLayout.OnOffsetChangedListener offsetChangedListener) {
        this.fragment = fragment;
        this.offsetListener = offsetChangedListener;
    }

    @Override
    public final void call() {
        // appBarLayout is looked up on the fragment only at call time.
        fragment.appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }
}
