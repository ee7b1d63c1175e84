package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class HomeDetailFunction implements BiFunction<Object, Object, HomeResponse> {

    public static final BiFunction<Object, Object, HomeResponse> INSTANCE = new HomeDetailFunction();

    private HomeDetailFunction() {
    }

    /**
     * Only the second argument is used, and it must be HomeResponse.
     */
    @Override
    public final HomeResponse apply(Object first, Object second) {
        return HomeLoggedInFragment.passResponse((HomeResponse) second);
    }
}
