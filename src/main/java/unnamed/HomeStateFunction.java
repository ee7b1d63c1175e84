/*
 * Function that ignores its input and, once per item, returns the observable from
 * HomeLoggedInFragment.loadUser for the UserSession captured at construction.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

import rx.Observable;

public final class HomeStateFunction implements Func1<Object, Observable<?>> {

    private final UserSession source;

    public HomeStateFunction(UserSession source) {
        this.source = source;
    }

    @Override
    public final Observable<?> call(Object object) {
        return HomeLoggedInFragment.loadUser(source);
    }
}
