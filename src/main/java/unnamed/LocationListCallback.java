/*
 * Parses a locations response, reading Postcode values through PostcodeAdapter, and copies both
 * lists into an existing ContactLookup, which it returns.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.io.Reader;

final class LocationListCallback implements ResponseCallback.ResponseParser {
    private final ContactLookup locations;

    LocationListCallback(ContactLookup contactLookup) {
        this.locations = contactLookup;
    }

    @Override
    public final Object parse(Object obj) {
        ContactLookup contactLookup = this.locations;
        Reader reader = (Reader) obj;
        ContactLookup parsed = (ContactLookup) new GsonBuilder().registerTypeAdapter(Postcode.class, new Postcode.PostcodeAdapter()).create().fromJson(reader, ContactLookup.class);
        contactLookup.locations = parsed.locations;
        contactLookup.inactiveLocations = parsed.inactiveLocations;
        return contactLookup;
    }
}
