package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One offer of a restaurant, as /restaurant/offers lists it.
 */
public final class Offer2 implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("name")
    public String name;
}
