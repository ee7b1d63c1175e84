/*
 * Final step of Location2.saveLocation: copies the locationId from the server's saved copy into
 * the Location2 that was sent, then emits that id.
 */
package unnamed;

import rx.Observable;

final class LocationIdUpdater implements Func1<Location2, Observable<String>> {
    private final Location2 location;

    LocationIdUpdater(Location2 location) {
        this.location = location;
    }

    @Override
    public Observable<String> call(Location2 savedLocation) {
        // This writes into the caller's object, so after a create, the same instance holds the new
        // id and a later save becomes an update.
        location.locationId = savedLocation.locationId;
        return Observable.just(savedLocation.locationId);
    }
}
