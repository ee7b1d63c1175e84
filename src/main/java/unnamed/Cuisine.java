/*
 * Holds a cuisine's name and image value as read from JSON.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Cuisine implements Serializable {
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "name")
    public String name;
}
