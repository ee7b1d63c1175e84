/*
 * Stores one Google Pay card nonce as Gson JSON under a single key in the GOOGLE_PAY preference
 * file, and reads it back the same way.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.braintreepayments.api.models.GooglePaymentCardNonce;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GooglePayNonceStore {

    private static final String GOOGLE_PAY_NONCE = "GOOGLE_PAY_NONCE";

    private final Gson gson = new GsonBuilder().create();

    public final void saveNonce(Context context, GooglePaymentCardNonce nonce) {
        SharedPreferences.Editor editor = PreferenceFile.GOOGLE_PAY.getPrefsEditor(context);
        // Saving null deletes the stored entry, so a later loadNonce returns null.
        if (nonce == null) {
            editor.remove(GOOGLE_PAY_NONCE).apply();
        } else {
            String json = gson.toJson(nonce);
            editor.putString(GOOGLE_PAY_NONCE, json).apply();
        }
    }

    public final GooglePaymentCardNonce loadNonce(Context context) {
        SharedPreferences prefs = PreferenceFile.GOOGLE_PAY.getPrefs(context);
        // Checks contains first, so an absent key gives null without any JSON parsing.
        return prefs.contains(GOOGLE_PAY_NONCE)
                ? gson.fromJson(prefs.getString(GOOGLE_PAY_NONCE, null), GooglePaymentCardNonce.class)
                : null;
    }

    public static void clearNonce(Context context) {
        // Clears every key in the GOOGLE_PAY file, not only the nonce.
        PreferenceFile.GOOGLE_PAY.getPrefsEditor(context).clear().apply();
    }
}
