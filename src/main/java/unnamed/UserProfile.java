/*
 * Profile read from JSON. The constructor parses the element with a Gson that honours only @Expose
 * fields into a temporary UserProfile, then copies uid, names and email into this instance.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @SerializedName("uid") @Expose(serialize = false)
    String uid;

    @SerializedName("first_name")
    @Expose(serialize = false)
    public String firstName;

    @SerializedName("last_name")
    @Expose(serialize = false)
    public String lastName;

    @SerializedName("email")
    @Expose(serialize = false)
    public String email;

    public UserProfile(JsonElement profileJson) {
        final GsonBuilder profileBuilder = new GsonBuilder();
        profileBuilder.excludeFieldsWithoutExposeAnnotation();

        // If profileJson is a JSON null, tmp is null and the copy below throws
        // NullPointerException.
        UserProfile tmp = profileBuilder.create().fromJson(profileJson, UserProfile.class);
        this.uid = tmp.uid;
        this.lastName = tmp.lastName;
        this.firstName = tmp.firstName;
        this.email = tmp.email;
    }

}
