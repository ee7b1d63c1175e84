/*
 * Coordinate pair set through the constructor, plus a postcode. Only the postcode carries @Expose,
 * so a Gson in expose-only mode reads the postcode, never writes it, and skips latitude and
 * longitude in both directions.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GeoLocation implements Serializable {

    public double latitude;
    public double longitude;
    @Expose(serialize = false)
    @SerializedName("postcode")
    public Postcode postcode;

    public GeoLocation(double pLatitude, double pLongitude) {
        latitude = pLatitude;
        longitude = pLongitude;
    }

}
