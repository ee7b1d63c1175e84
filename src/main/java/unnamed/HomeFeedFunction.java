package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

import rx.Observable;

/**
 * Ignores its input and switches to the fetch of the home dashboard for the fragment's location.
 */
public final class HomeFeedFunction implements Func1<Object, Observable<HomeResponse>> {

    private final HomeLoggedInFragment fragment;

    public HomeFeedFunction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Observable<HomeResponse> call(Object object) {
        return fragment.dashboard.fetchHome();
    }
}
