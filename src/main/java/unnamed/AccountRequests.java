/*
 * Gson-mapped payloads for the guest, login and account calls, plus the ValidationError that the
 * error mappers fill and a SessionProvider with no session. The JSON keys come from each
 * @SerializedName, not from the Java field names. The account_* and guest keys are the same codes
 * that AccountErrorMapper and GuestErrorMapper match when the server rejects a field.
 */
package unnamed;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import rx.Observable;

public final class AccountRequests {

    public static final class GuestRequest {

        @SerializedName("continue-as-guest")
        boolean continueAsGuest;

        @SerializedName("first_name")
        String firstName;

        @SerializedName("last_name")
        String lastName;

        @SerializedName("mobile")
        String mobile;

        @SerializedName("email")
        String email;

        /**
         * Initialised to true and never set by the constructor, so every GuestRequest sends
         * guest=true.
         */
        @SerializedName("guest")
        boolean guest = true;

        @SerializedName("postcode")
        String postcode = null;

        /**
         * The name is split at the first space only: "Ann Marie Smith" gives first "Ann" and last
         * "Marie Smith". A name with no space gives empty strings for both, and a null name throws
         * NullPointerException.
         */
        public GuestRequest(boolean continueAsGuest, String name, String mobile, String email, String postcode) {
            this.continueAsGuest = continueAsGuest;
            String[] names = name.split(" ", 2);
            this.firstName = names.length > 1 ? names[0] : "";
            this.lastName = names.length > 1 ? names[1] : "";
            this.mobile = mobile;
            this.email = email;
            this.postcode = postcode;
        }
    }

    public static class LoginResponse {
        @SerializedName("account_email")
        String accountEmail;

        @SerializedName("code")
        public String code;

        @SerializedName("cust_id")
        public String custId;

        @SerializedName("token")
        String token;

        public boolean isNew;
    }

    public static final class LoginRequest {

        @SerializedName("cust_id")
        String custId;

        @SerializedName("password")
        String password;

        public LoginRequest(String custId, String password) {
            this.custId = custId;
            this.password = password;
        }
    }

    public static final class AccountRequest {
        @SerializedName("account_firstname")
        String firstName;

        @SerializedName("account_lastname")
        String lastName;

        @SerializedName("account_mobile")
        String mobile;

        @SerializedName("account_email")
        String email;

        @SerializedName("account_member_id")
        String memberId;

        @SerializedName("account_postcode")
        String postcode = null;

        @SerializedName("account_password")
        String password;

        /**
         * The name is split the same way as in GuestRequest, so a single word leaves both name
         * fields empty.
         */
        public AccountRequest(final String name, final String mobile, final String email, final String password, final String postcode) {
            final String[] names = name.split(" ", 2);

            this.firstName = names.length > 1 ? names[0] : "";
            this.lastName = names.length > 1 ? names[1] : "";
            this.mobile = mobile;
            this.password = password;
            this.email = email;
            // account_member_id is sent with the same value as account_email.
            this.memberId = email;
            this.postcode = postcode;
        }
    }

    /**
     * ValidationError extends Error rather than Exception. The mappers fill it with slots 1, 2, 4
     * and 5, and AccountErrorMapper also fills slot 3 for the password.
     */
    public static final class ValidationError extends Error {
        public SparseArray<String> errors = new SparseArray<>();

        ValidationError(Throwable t) {
            super(t);
        }

        final void addError(int id, String msg) {
            errors.put(id, msg);
        }

        public final boolean hasErrors() {
            // This is true as soon as any slot holds a message.
            return errors.size() != 0;
        }
    }

    // dummy implementation without session data
    public static final class NoReauthAuthenticator implements SessionProvider {
        public NoReauthAuthenticator() {

        }

        @Override
        public final String getSessionKey() {
            // Both getters return null, so code using this provider has to cope with having no
            // session key or token.
            return null;
        }

        @Override
        public final AuthToken getToken() {
            return null;
        }

        @Override
        public final Observable<Void> reauthorize() {
            // Reauthorization is never attempted; the returned observable fails at once with
            // UnsupportedOperationException.
            return Observable.error(new UnsupportedOperationException("Not able to reauthorize"));
        }
    }
}
