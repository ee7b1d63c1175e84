package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * What the device knows about its user, to prefill sign-in and sign-up. The callers hold the
 * permission first (GET_ACCOUNTS, READ_PHONE_STATE); null when there is nothing to offer.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The first account on the device whose name is an email address.
     */
    @SuppressLint("MissingPermission")
    public static String getAccountEmail(Activity activity) {
        for (Account account : AccountManager.get(activity).getAccounts()) {
            if (EmailValidator.isValidEmail(account.name)) {
                return account.name;
            }
        }
        return null;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Activity activity) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null ? telephony.getLine1Number() : null;
    }
}
