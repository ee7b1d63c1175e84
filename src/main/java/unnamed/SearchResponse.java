/*
 * Gson-populated view of a search response that holds any errors, the postcode searched for, and a
 * result with cuisines and restaurant entries.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

final class SearchResponse {
    private SearchResponse() {
    }

    @SerializedName("errors")
    List<ApiError> errors;

    @SerializedName("searchParams")
    SearchParams searchParams;

    @SerializedName("result")
    SearchResult result;

    /**
     * Gson fills the fields by reflection, so neither the private constructor nor the private
     * access of the fields stops parsing.
     */
    static SearchResponse parse(Reader raw) {
        Gson gson = new Gson();
        return gson.fromJson(raw, SearchResponse.class);
    }

    /**
     * Collects each error's code field, not a message text, in list order; returns null rather
     * than an empty list when errors is absent.
     */
    public final List<String> getErrorMessages() {
        if (this.errors != null) {
            List<String> codes = new ArrayList<>();

            for (ApiError error : this.errors) {
                codes.add(error.code);
            }

            return codes;
        } else {
            return null;
        }
    }

    final class SearchResult {
        @SerializedName("cuisines")
        List<String> cuisines;

        @SerializedName("restaurants")
        List<RestaurantEntry> restaurants;
    }

    final class SearchParams {
        @SerializedName("postcode")
        String postcode;
    }
}
