/*
 * Function that ignores its input and returns whatever the fragment's cache holds at the moment
 * each item is mapped.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeCacheValueFunction implements Func1 {

    private final HomeLoggedInFragment fragment;

    public HomeCacheValueFunction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object object) {
        return fragment.cache.get();
    }
}
