package unnamed;

import java.io.Serializable;

/**
 * A place the user recommends as a new restaurant, as picked from Google Places; posted as JSON
 * (id, name, phoneNumber, address) to /restaurant/recommendation.
 */
public final class Recommendation implements Serializable {
    public final String id;
    public final String name;
    public final String phoneNumber;
    public final String address;

    public Recommendation(String id, String name, String phoneNumber, String address) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
    }
}
