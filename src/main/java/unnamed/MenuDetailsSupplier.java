/*
 * Func1 that ignores its input and returns a new details observable from the fragment on each
 * call.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDetailsSupplier implements Func1 {
    private final MenuFragment fragment;

    public MenuDetailsSupplier(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object object) {
        return fragment.buildDetailsObservable();
    }
}
