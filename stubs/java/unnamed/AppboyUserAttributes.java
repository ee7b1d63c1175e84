// Stand-in for Appboy's current user (the Appboy SDK is not served): the profile and custom
// attributes that the app sets, kept here and sent nowhere.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppboyUserAttributes {

    public final String userId;
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    AppboyUserAttributes(String userId) {
        this.userId = userId;
    }

    public synchronized void setFirstName(String firstName) {
        attributes.put("first_name", firstName);
    }

    public synchronized void setLastName(String lastName) {
        attributes.put("last_name", lastName);
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        attributes.put("phone", phoneNumber);
    }

    public synchronized void setEmail(String email) {
        attributes.put("email", email);
    }

    public synchronized void setCustomAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setCustomAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public synchronized void incrementCustomAttribute(String key) {
        Object value = attributes.get(key);
        attributes.put(key, value instanceof Integer ? (Integer) value + 1 : 1);
    }

    public synchronized void unsetCustomAttribute(String key) {
        attributes.remove(key);
    }
}
