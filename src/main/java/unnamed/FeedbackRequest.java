/*
 * Sends user feedback to the server and turns validation failures into field-keyed messages. The
 * request is serialized whole, and a successful response is replaced by a single null item through
 * FeedbackSupplier. Errors whose codes match known fields reach the subscriber as a FeedbackFields
 * error. Keys are 1 for name, 2 for subject, 3 for description and 7 for email.
 */
package unnamed;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import rx.Observable;

public final class FeedbackRequest implements Serializable {
    @SerializedName(value = "name")
    @Expose
    public String name;
    @SerializedName(value = "subject")
    @Expose
    public String subject;
    @SerializedName(value = "description")
    @Expose
    public String description;
    @SerializedName(value = "app_version")
    @Expose
    public String appVersion;
    @SerializedName(value = "OS_version")
    @Expose
    public String osVersion;
    @SerializedName(value = "device")
    @Expose
    public String device;
    @SerializedName(value = "email")
    @Expose
    public String email;

    /**
     * Error carrying per-field messages from a failed submit; a repeated code overwrites the
     * earlier message for its key.
     */
    public static final class FeedbackFields extends Error {
        public SparseArray<String> fields = new SparseArray();

        FeedbackFields() {
        }

        final void put(int i, String str) {
            this.fields.put(i, str);
        }
    }

    public static Observable<Void> submit(FeedbackRequest feedbackRequest) {
        // A plain Gson ignores the Expose marks, so all non-null fields are written and null
        // fields are left out.
        String toJson = new Gson().toJson(feedbackRequest);
        ApiRequestBuilder newJsonRequest = ApiRequestBuilder.newJsonRequest(1, "/account/feedback");
        newJsonRequest.body = toJson;
        ApiRequest<Void> build = newJsonRequest.build();
        return HttpClient.getInstance().execute(build).onErrorResumeNext(e -> {
            // Turns server validation errors into per-field messages
            if (ApiErrorChecks.isApiError(e)) {
                ApiErrorException errorResponse = (ApiErrorException) e;
                FeedbackFields feedbackFields = new FeedbackFields();
                for (ApiError responseField : errorResponse.errors) {
                    if ("name".equals(responseField.code)) {
                        feedbackFields.put(1, responseField.message);
                        continue;
                    }
                    if ("subject".equals(responseField.code)) {
                        feedbackFields.put(2, responseField.message);
                        continue;
                    }
                    if ("description".equals(responseField.code)) {
                        feedbackFields.put(3, responseField.message);
                        continue;
                    }
                    if ("email".equals(responseField.code)) {
                        feedbackFields.put(7, responseField.message);
                    }
                }
                // When none of the codes is a known field, the original error is passed on
                // instead.
                if (feedbackFields.fields.size() != 0) {
                    return Observable.error(feedbackFields);
                }
            }
            return Observable.error(e);
        }).flatMap(FeedbackSupplier.INSTANCE);
    }

    /**
     * Used through FeedbackSupplier so that each successful response becomes one null item.
     */
    static final Observable emptyResult() {
        return Observable.just((Object) null);
    }
}
