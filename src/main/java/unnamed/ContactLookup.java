/*
 * Holds a user's active and inactive locations as parsed from JSON, and supports lookups and edits
 * by location id. Ids are matched with equals. Edits only remove from the active list, and
 * addLocation may move a replaced location into the inactive list.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ContactLookup implements Serializable {
    @SerializedName(value = "inactive-locations")
    public List<Location2> inactiveLocations;
    @SerializedName(value = "locations")
    public List<Location2> locations;

    ContactLookup() {
        this.locations = new ArrayList();
        this.inactiveLocations = new ArrayList();
    }

    public final List<Location2> allLocations() {
        // Returns a new list with active locations first, then inactive ones.
        List<Location2> arrayList = new ArrayList(this.locations);
        arrayList.addAll(this.inactiveLocations);
        return arrayList;
    }

    public final boolean isInactive(Location2 contact) {
        // A null contact, or a null or empty inactive list, gives false without comparing ids.
        if (!(contact == null || this.inactiveLocations == null || this.inactiveLocations.size() <= 0)) {
            for (Location2 contact2 : this.inactiveLocations) {
                if (contact.locationId.equals(contact2.locationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Location2 findLocation(String str, boolean z) {
        // With z true the search also covers inactive locations; an empty id returns null before
        // any search.
        List<Location2> allLocations = z ? allLocations() : this.locations;
        if (StringUtils.isEmpty((CharSequence) str)) {
            return null;
        }
        for (Location2 contact : allLocations) {
            if (str.equals(contact.locationId)) {
                return contact;
            }
        }
        return null;
    }

    public final void addLocation(Location2 contact, String str) {
        // Replacing location "a" with a contact whose id is "b" moves the old "a" to the inactive
        // list; if the new contact also has id "a", the old one is dropped. If str matches
        // nothing, the contact is simply appended.
        Location2 removeLocation = removeLocation(str);
        if (removeLocation != null && !contact.locationId.equals(str)) {
            this.inactiveLocations.add(removeLocation);
        }
        this.locations.add(contact);
    }

    public final Location2 removeLocation(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Removes only the first active location with that id; inactive locations are not
            // searched.
            ListIterator listIterator = this.locations.listIterator();
            while (listIterator.hasNext()) {
                Location2 contact = (Location2) listIterator.next();
                if (contact.locationId.equals(str)) {
                    listIterator.remove();
                    return contact;
                }
            }
        }
        return null;
    }
}
