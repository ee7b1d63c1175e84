/*
 * Models the signed-in user's account, maps it to and from JSON with Gson, and sends profile edits
 * to the server. updateProfile builds a partial Account2 holding only the name and mobile, posts
 * it, and maps success to whether the mobile changed. It then copies the new values into the
 * current session's account through storeProfile. Server validation failures come back as a
 * ValidationException whose messages are keyed by field: 1 for either name part, 2 for the mobile.
 * parseBalance and the getters read the same fields that AccountUpdateBody fills from a full
 * response.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.io.Serializable;
import java.util.List;
import rx.Observable;

public class Account2 implements Serializable {
    @SerializedName(value = "account_balance")
    @Expose
    public String balance;
    @SerializedName(value = "account_email")
    @Expose
    public String email;
    @SerializedName(value = "account_firstname")
    @Expose
    public String firstName;
    @SerializedName(value = "account_lastname")
    @Expose
    public String lastName;
    /**
     * Under the Expose-filtering Gson used here, this is written when serializing but never read
     * back from a response.
     */
    @SerializedName(value = "account_member_id")
    @Expose(deserialize = false)
    private String memberId;
    @SerializedName(value = "account_mobile")
    @Expose
    String mobile;
    @SerializedName(value = "account_orders_to_rate")
    @Expose
    List<String> ordersToRate;
    @SerializedName(value = "account_password")
    @Expose(deserialize = false)
    private String password;
    @SerializedName(value = "account_postcode")
    @Expose
    String postcode;
    /**
     * Not marked with Expose, so the filtering Gson neither writes nor reads it; AccountUpdateBody
     * refreshes it by hand.
     */
    public ReviewCollection reviews;

    /**
     * Carries field-keyed error messages from a failed profile save; a later message for the same
     * key replaces the earlier one.
     */
    public static final class ValidationException extends Error {
        public SparseArray<String> values = new SparseArray();

        ValidationException() {
        }

        final void put(int i, String str) {
            this.values.put(i, str);
        }
    }

    Account2() {
        this.firstName = null;
        this.lastName = null;
        this.mobile = null;
        this.password = null;
        this.memberId = null;
        this.email = null;
        this.postcode = null;
        this.balance = null;
        this.reviews = new ReviewCollection();
    }

    public static Observable<Boolean> updateProfile(String str, String str2) {
        // Only the first space splits the name: "Ann Marie Smith" gives first name "Ann" and last
        // name "Marie Smith", while "Ann" alone gives an empty last name.
        String[] nameParts = str.split(" ", 2);
        String firstName = "";
        if (nameParts.length > 0) {
            firstName = nameParts[0];
        }
        String[] lastNameParts = str.split(" ", 2);
        String lastName = "";
        if (lastNameParts.length == 2) {
            lastName = lastNameParts[1];
        }
        Account2 account2 = new Account2();
        account2.firstName = firstName;
        account2.lastName = lastName;
        // Spaces are stripped only from the copy sent to the server; the comparison and the stored
        // session value use str2 as given.
        account2.mobile = str2.replace(" ", "");
        // Only Expose fields are written and Gson drops nulls by default, so the body holds just
        // the two name parts and the mobile.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ApiRequestBuilder newJsonRequest = ApiRequestBuilder.newJsonRequest(2, "/account/user");
        newJsonRequest.body = gson.toJson(account2);
        // map runs before doOnNext, so the mobile is compared with the session value before
        // storeProfile overwrites it.
        return HttpClient.getInstance().execute(newJsonRequest.build())
                .map(new ProfileSaveFunction(str2))
                .doOnNext(new ProfileStoreAction(firstName, lastName, str2))
                .onErrorResumeNext((rx.functions.Func1<Throwable, Observable>) e -> {
                    // Turns server validation errors into per-field messages
                    if (ApiErrorChecks.isApiError(e)) {
                        ApiErrorException errorResponse = (ApiErrorException) e;
                        ValidationException validationException = new ValidationException();
                        for (ApiError responseField : errorResponse.errors) {
                            // Codes other than the two name fields and the mobile are ignored.
                            if (!"account_firstname".equals(responseField.code) && !"account_lastname".equals(responseField.code)) {
                                if ("account_mobile".equals(responseField.code)) {
                                    validationException.put(2, responseField.message);
                                }
                                continue;
                            }
                            validationException.put(1, responseField.message);
                        }
                        // If no code matched a known field, the original error passes through
                        // unchanged.
                        if (validationException.values.size() != 0) {
                            return Observable.error(validationException);
                        }
                    }
                    return Observable.error(e);
                });
    }

    static final Boolean differsFromCurrentMobile(String str) {
        // Compares against getMobileNumber, so a stored "0" is compared as an empty string.
        return Boolean.valueOf(!str.equals(UserSession.getCurrent().account.getMobileNumber()));
    }

    static final void storeProfile(String str, String str2, String str3) {
        // Changes the session's own account object in place rather than replacing it.
        Account2 account2 = UserSession.getCurrent().account;
        account2.firstName = str;
        account2.lastName = str2;
        account2.mobile = str3;
    }

    final Account2 parseBalance(Reader reader) {
        try {
            // Expects a body shaped like {"info":{"balance":...}}; on any parse or lookup failure
            // the old balance is kept and the same instance is still returned.
            this.balance = ((JsonObject) new Gson().fromJson(reader, JsonObject.class)).getAsJsonObject("info").get("balance").getAsString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return this;
    }

    public final String getMobileNumber() {
        // A stored "0" counts as no number and is returned as an empty string; null stays null.
        return !"0".equals(this.mobile) ? this.mobile : "";
    }

    public final String getFullName() {
        // Both parts must be non-empty; otherwise the result is an empty string, not the part that
        // is present.
        return (StringUtils.isNotEmpty(this.firstName) && StringUtils.isNotEmpty(this.lastName)) ? String.format("%s %s", new Object[]{this.firstName, this.lastName}) : "";
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean isProfileComplete() {
        // Whitespace-only values count as missing; the last name is not checked.
        return this.firstName != null && TextUtils.getTrimmedLength(this.firstName) > 0 && this.mobile != null && TextUtils.getTrimmedLength(this.mobile) > 0;
    }
}
