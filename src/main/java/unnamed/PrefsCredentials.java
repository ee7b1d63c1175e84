/*
 * Stores native credentials in SharedPreferences, RSA-encrypted, under ENC_MEMBER and
 * ENC_PASSWORD. When those entries are missing, restore migrates from the MEMBER_ID and
 * PASSWORD_HASH keys, and save then removes the old keys.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsCredentials extends StoredCredentials {

    PrefsCredentials() {

    }

    public PrefsCredentials(String login, String password) {
        super(login, password);
    }

    @Override
    final void restore(SharedPreferences prefs) {
        login = prefs.getString("ENC_MEMBER", null);
        if (login == null) {
            // A plain MEMBER_ID value is RSA-encrypted so that login ends up in the same form as
            // values set through setCredentials.
            login = KeyStoreHelper.encryptWithRsa(prefs.getString("MEMBER_ID", null));
        }

        password = prefs.getString("ENC_PASSWORD", null);
        if (password == null) {
            // PASSWORD_HASH is AES-decrypted and then RSA-encrypted, so both stored fields end in
            // the RSA form that CredentialsBody decrypts.
            password = prefs.getString("PASSWORD_HASH", null);
            String decPass = KeyStoreHelper.decryptAes(password);
            password = KeyStoreHelper.encryptWithRsa(decPass);
        }
    }

    @Override
    final void save(SharedPreferences.Editor dest) {
        // the older keys 'MEMBER_ID' and 'PASSWORD_HASH' are dropped
        dest.putString("ENC_MEMBER", login);
        dest.putString("ENC_PASSWORD", password);
        // Once the old keys are removed, the next restore reads only the ENC_ entries; none of
        // this is written until the caller commits or applies the editor.
        dest.remove("MEMBER_ID");
        dest.remove("PASSWORD_HASH");
    }
}
