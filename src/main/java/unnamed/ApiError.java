/*
 * Gson-mapped API error entry, plus a helper that collects error messages into a new list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ApiError {
	@SerializedName("title")
	public String title;
	@SerializedName("message")
	public String message;

    /**
     * Gson keeps this initial value when the response has no "code" key, so the field then holds
     * an empty string rather than null.
     */
    @SerializedName("code")
    public String code = "";

    /**
     * Keeps the input order. A null list yields an empty list, and errors whose message is null
     * are skipped, so three errors with one null message give two strings.
     */
    public static List<String> extractMessages(List<ApiError> errors) {
        List<String> messages = new ArrayList<>();
        if (errors != null) {
            for (ApiError error : errors) {
                if (error.message != null) {
                    messages.add(error.message);
                }
            }
        }
        return messages;
    }
}
