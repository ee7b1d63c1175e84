package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class HomeDetailFunction implements BiFunction {

    public static final BiFunction INSTANCE = new HomeDetailFunction();

    private HomeDetailFunction() {
    }

    /**
     * Only the second argument is used, and it must be HomeDetails.
     */
    @Override
    public final Object apply(Object first, Object second) {
        return HomeLoggedInFragment.fromDetails((HomeDetails) second);
    }
}
