/*
 * Contract for a view exposing loading, validity and success as observable streams, plus a reset.
 */
package unnamed;

import rx.Observable;

public interface AddressLookupView {

    Observable<Boolean> observeLoading();

    Observable<Boolean> observeValid();

    Observable<Void> observeSuccess();

    void reset();
}
