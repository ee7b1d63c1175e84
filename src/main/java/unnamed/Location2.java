/*
 * Serializable location record that travels as JSON with location_* keys. Static methods fetch one
 * location or the address list for a postcode. saveLocation sends this object, creating or
 * updating depending on whether locationId is empty, maps field errors into LocationError slots,
 * and then writes the server's id back into this instance through LocationIdUpdater. An address of
 * "n/a" means no street address, and addressExt then carries the address text; the display helpers
 * each handle that case differently.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import rx.Observable;

/**
 * Entity to store user's location. Contains methods to fetch available locations from the server
 * as well as create/update one.
 */
public class Location2 implements Serializable {

    public static final String ZERO_ID = "0";

    /**
     * With serialize=false, the id is read from responses but left out of the body that
     * saveLocation sends.
     */
    @SerializedName("location_id") @Expose(serialize = false)
    public String locationId = null;

    @SerializedName("location_name") @Expose
    public String name = null;

    /**
     * Defaults to an empty Postcode rather than null. copy, formatAddress and getDisplayAddress
     * dereference it directly, so it has to stay non-null.
     */
    @SerializedName("location_postcode") @Expose
    public Postcode postcode = new Postcode();

    @SerializedName("location_email") @Expose
    public String email = null;

    @SerializedName("location_phone") @Expose
    public String phone = null;

    @SerializedName("location_address") @Expose
    public String address = null;

    @SerializedName("location_address_ext") @Expose
    public String addressExt;

    /**
     * Loads location info from the server based on location id.
     *
     * @param locationId user's location id
     * @return observable that emits the location id
     */
    public static Observable<String> fetchLocation(String locationId) {
        // LocationLookup maps any response to the locationId passed in here. So on success the
        // observable emits the requested id, not data read from the body.
        final ApiRequest req = ApiRequestBuilder.newJsonRequest(
                3, String.format("/account/location/%s", locationId)
        ).build();

        return HttpClient.getInstance().execute(req)
                .map(new LocationLookup(locationId));
    }

    /**
     * Loads available addresses for the supplied postcode.
     *
     * @param postcode text to search addresses for
     * @return an observable that contains a list of addresses
     */
    public static Observable<List<String>> fetchAddresses(String postcode) {
        // The postcode is URI-encoded so that spaces and other reserved characters stay inside one
        // path segment.
        final ApiRequestBuilder reqBuilder = ApiRequestBuilder.newJsonRequest(
                0, String.format("/account/addresses/%s", Uri.encode(postcode))
        );

        reqBuilder.parser = new ResponseCallback.ResponseParser<List, Reader>() {
            @Override
            public List parse(Reader data) {
                final List<String> addresses = new ArrayList<>();
                final JsonObject json = new Gson()
                        .fromJson(data, JsonObject.class);

                // The body must hold a top-level "addresses" array. If the key is missing,
                // json.get returns null and the getAsJsonArray call throws NullPointerException.
                for (JsonElement address : json.get("addresses").getAsJsonArray()) {
                    String address1 = address.getAsString().trim();
                    // The comparison is made after trimming, so " n/a " is dropped as well.
                    if (!address1.equals("n/a")) {
                        addresses.add(address1);
                    }
                }

                return addresses;
            }
        };

        return HttpClient.getInstance().execute(reqBuilder.build());
    }

    public final String getLocationId() {
        return locationId;
    }

    public final Postcode getPostcodeInfo() {
        return postcode;
    }

    public final boolean isAddressNa() {
        return "n/a".equals(address);
    }

    /**
     * Complete means postcode value, address, email and name are all non-empty; phone is never
     * required. When address is "n/a", addressExt must also be non-empty. For example, address
     * "n/a" with an empty addressExt is incomplete.
     */
    public final boolean isComplete() {
        boolean result = postcode != null
                && !StringUtils.isEmpty(postcode.value)
                && StringUtils.isNotEmpty(address)
                && StringUtils.isNotEmpty(email)
                && StringUtils.isNotEmpty(name);
        if (isAddressNa()) {
            return result && StringUtils.isNotEmpty(addressExt);
        }
        return result;
    }

    /**
     * The Postcode is rebuilt from its value, so the copy does not share the Postcode object with
     * this one. The String fields are shared, which is harmless because strings are immutable.
     */
    public final Location2 copy() {
        final Location2 other = new Location2();

        other.locationId = locationId;
        other.name = name;
        other.postcode = new Postcode(postcode.value);
        other.email = email;
        other.phone = phone;
        other.address = address;
        other.addressExt = addressExt;

        return other;
    }

    /**
     * With no id the path becomes "/account/location/" with a trailing slash; with id "42" it
     * becomes "/account/location/42".
     */
    public final Observable<String> saveLocation() {
        // if id exists - this is an update, otherwise -- create
        final boolean createNew = StringUtils.isEmpty(locationId);

        // send both update & create on the same location path
        final String locationPath = String.format(
                "/account/location/%s",
                createNew ? "" : locationId
        );

        // id will not be serialized
        final String jsonRequest = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Postcode.class, new Postcode.PostcodeAdapter())
                .create()
                .toJson(this);

        // Request code 1 is used for a create and 2 for an update.
        final ApiRequestBuilder reqBuilder = ApiRequestBuilder.newJsonRequest(
                (createNew) ? 1 : 2, locationPath
        );

        reqBuilder.body = jsonRequest;
        // The response is read back with the same @Expose-only Gson and Postcode adapter. Its
        // locationId is what LocationIdUpdater then copies into this object.
        reqBuilder.parser = new ResponseCallback.ResponseParser<Location2, Reader>() {
            @Override
            public Location2 parse(Reader data) {
                return new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .registerTypeAdapter(Postcode.class, new Postcode.PostcodeAdapter())
                        .create()
                        .fromJson(data, Location2.class);
            }
        };

        // Error mapping comes before flatMap, so LocationIdUpdater runs only on a successful
        // response. It sets this object's locationId as a side effect before the id is emitted.
        return HttpClient.getInstance().execute(reqBuilder.build())
                .onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable e) {
                        if (!ApiErrorChecks.isApiError(e)) {
                            return Observable.error(e);
                        }

                        ApiErrorException error = (ApiErrorException) e;
                        LocationError locationError = new LocationError();

                        // Each known code goes to a fixed slot from 1 (name) to 6 (address_ext),
                        // and unknown codes are skipped. If the same code appears twice, the last
                        // message wins.
                        for (ApiError err : error.errors) {
                            if ("location_name".equals(err.code)) {
                                locationError.values.put(1, err.message);
                            } else if ("location_postcode".equals(err.code)) {
                                locationError.values.put(2, err.message);
                            } else if ("location_email".equals(err.code)) {
                                locationError.values.put(3, err.message);
                            } else if ("location_phone".equals(err.code)) {
                                locationError.values.put(4, err.message);
                            } else if ("location_address".equals(err.code)) {
                                locationError.values.put(5, err.message);
                            } else if ("location_address_ext".equals(err.code)) {
                                locationError.values.put(6, err.message);
                            }
                        }

                        if (locationError.values.size() != 0) {
                            return Observable.error(locationError);
                        }

                        // still there. just use this error as regular
                        return Observable.error(e);
                    }
                })
                .flatMap(new LocationIdUpdater(this));
    }

    /**
     * Returns its argument unchanged; LocationLookup uses it to produce the emitted id.
     */
    static String identity(String val) {
        return val;
    }

    @Override
    public int hashCode() {
        // All seven fields are combined with the 31 multiplier, the same fields that equals
        // compares, so equal locations hash alike.
        int result = (locationId != null ? locationId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (postcode != null ? postcode.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (addressExt != null ? addressExt.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof check lets a subclass instance compare equal when all seven fields match.
        if (!(obj instanceof Location2)) return false;

        final Location2 other = (Location2) obj;

        if (locationId != null ? !locationId.equals(other.locationId) : other.locationId != null)
            return false;
        if (name != null ? !name.equals(other.name) : other.name != null) return false;
        if (postcode != null ? !postcode.equals(other.postcode) : other.postcode != null)
            return false;
        if (email != null ? !email.equals(other.email) : other.email != null) return false;
        if (phone != null ? !phone.equals(other.phone) : other.phone != null) return false;
        if (address != null ? !address.equals(other.address) : other.address != null) return false;

        return addressExt != null ? addressExt.equals(other.addressExt) : other.addressExt == null;
    }

    /**
     * Returns addressExt only when the address is a real one. When the address is "n/a" this gives
     * "", and getDisplayAddress shows addressExt as the main line instead.
     */
    public final String getExtendedAddress() {
        return StringUtils.isNotEmpty(addressExt) && !isAddressNa() ? addressExt : "";
    }

    /** formats address, optionally followed by the postcode */
    public final String formatAddress(boolean includePostcode) {
        StringBuilder builder = new StringBuilder();

        // Unlike getExtendedAddress, addressExt is appended here even when the address is "n/a".
        // For example, "n/a" with "Flat 2" gives "Flat 2" and then the postcode.
        if (!TextUtils.isEmpty(address) && !isAddressNa()) {
            builder.append(address);
        }
        if (!TextUtils.isEmpty(addressExt)) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(addressExt);
        }
        if (includePostcode) {
            // The separator is added only after existing text. With "1 High St" and "Flat 2" the
            // result is "1 High St, Flat 2, " followed by postcode.format(). With both empty, the
            // result is just the formatted postcode, or "" when it is left out.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(postcode.format());
        }

        return builder.toString();
    }

    /**
     * Builds a display-able address.
     *
     * @return string representation
     */
    public final String getDisplayAddress() {
        // addressExt replaces the address only when the address is "n/a" and addressExt is
        // non-empty. Otherwise the address field is used as it stands.
        String address = (!TextUtils.isEmpty(addressExt) && isAddressNa())
                ? addressExt
                : this.address;

        String postcode = this.postcode.format();
        if (!TextUtils.isEmpty(address)) {
            // Gives "address, postcode", for example "1 High St, " followed by the formatted
            // postcode; with no address, only the postcode is returned.
            return String.format(Locale.UK, "%1$s, %2$s", address, postcode);
        }

        return postcode;
    }

    /**
     * Filled only by saveLocation's error mapping, which the private constructor enforces, with
     * slots 1 to 6 keyed by field.
     */
    public static final class LocationError extends Error {
        public SparseArray<String> values = new SparseArray<>();

        private LocationError() {}
    }

}
