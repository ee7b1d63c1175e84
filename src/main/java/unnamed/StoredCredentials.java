/*
 * Native-login credentials kept RSA-encrypted in memory. setCredentials encrypts on the way in,
 * and toJsonToken decrypts them only inside CredentialsBody to build a JSON body with login and
 * password. Subclasses such as PrefsCredentials decide how the encrypted strings are persisted.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

abstract class StoredCredentials extends AuthMethod {

    /**
     * transient keeps both fields out of Java serialization and out of Gson, so only a subclass's
     * own save stores them.
     */
    protected transient String login;
    protected transient String password;

    StoredCredentials() {}

    StoredCredentials(String login, String password) {
        setCredentials(login, password);
    }

    final void setCredentials(String login, String password) {
        this.login = KeyStoreHelper.encryptWithRsa(login);
        this.password = KeyStoreHelper.encryptWithRsa(password);
    }

    @Override
    public String toJsonToken() {
        // Only @Expose fields are written, so the token is exactly the login and password keys of
        // CredentialsBody.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(new CredentialsBody(login, password));
    }

    @Override
    public AuthType getProvider() {
        return AuthType.NATIVE;
    }

    static final class CredentialsBody {
        /**
         * deserialize=false marks these fields as written only, never read back from JSON.
         */
        @SerializedName("login") @Expose(deserialize = false)
        String login;

        @SerializedName("password") @Expose(deserialize = false)
        String password;

        CredentialsBody(String login, String password) {
            this.login = KeyStoreHelper.decryptWithRsa(login);
            this.password = KeyStoreHelper.decryptWithRsa(password);
        }
    }

}
