package unnamed;

import rx.Observable;

/**
 * Gives the header provider each request gets before it is sent; it may emit null.
 */
public interface RequestProvider {
    Observable<HeaderProvider> createRequest();
}
