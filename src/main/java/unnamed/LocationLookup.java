/*
 * Maps any response to the location id given at construction, ignoring the response itself.
 * fetchLocation uses it so that its observable emits the requested id.
 */
package unnamed;

final class LocationLookup implements Func1<Object, String> {
    private final String locationId;

    LocationLookup(String locationId) {
        this.locationId = locationId;
    }

    @Override
    public String call(Object resp) {
        return Location2.identity(locationId);
    }
}
