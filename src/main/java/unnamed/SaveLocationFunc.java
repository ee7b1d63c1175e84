package unnamed;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

import rx.Observable;

/**
 * The server saved the location (and wrote its id into it): the session's saved locations now
 * hold it in place of the one with the old id. Emits the saved location.
 */
public final class SaveLocationFunc implements Func1 {
    private final AddEditLocationFragment fragment;
    private final String oldLocationId;

    public SaveLocationFunc(AddEditLocationFragment fragment, String oldLocationId) {
        this.fragment = fragment;
        this.oldLocationId = oldLocationId;
    }

    @Override
    public final Object call(Object newLocationId) {
        UserSession.getCurrent().location.addLocation(fragment.location, oldLocationId);
        return Observable.just(fragment.location);
    }
}
