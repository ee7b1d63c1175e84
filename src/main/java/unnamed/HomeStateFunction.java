package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * Ignores its input and switches to the dashboard observable for the captured session.
 */
public final class HomeStateFunction implements Func1 {

    private final UserSession source;

    public HomeStateFunction(UserSession source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        return HomeLoggedInFragment.observeDashboard(source);
    }
}
