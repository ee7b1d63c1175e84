package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import rx.Observable;

/**
 * The order's voucher, and the one saved from a voucher link until it can be used. The code is
 * checked here for its form; the server checks the code itself when the order is validated and
 * answers with a "voucher_code" error when it refuses it.
 */
public final class Voucher implements Serializable {
    private static final String SAVED_CODE = "VOUCHER_CODE";

    public String code;
    public boolean submitted;
    public String offerId;
    public String url;
    public String value;

    /**
     * Codes: 0 not a valid code, 1 signing in is needed, 2 expired.
     */
    public static final class VoucherException extends Exception {
        public final int code;
        public final String message;

        public VoucherException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    public final void clear() {
        code = null;
        offerId = null;
        url = null;
        value = null;
    }

    /**
     * A voucher link's code is saved so that it is applied once there is an order to apply it to.
     */
    public final boolean isFromDeepLink(Context context) {
        return !TextUtils.isEmpty(code) && code.equals(load(context).code);
    }

    public static Voucher load(Context context) {
        Voucher voucher = new Voucher();
        voucher.code = PreferenceFile.APPLICATION.getPrefs(context).getString(SAVED_CODE, null);
        return voucher;
    }

    public static void save(Context context, Voucher voucher) {
        PreferenceFile.APPLICATION.getPrefsEditor(context).putString(SAVED_CODE, voucher.code).apply();
    }

    public static void clearSaved(Context context) {
        PreferenceFile.APPLICATION.getPrefsEditor(context).remove(SAVED_CODE).apply();
    }

    public static void clear(Context context) {
        clearSaved(context);
    }

    public static boolean isVoucherEnabled(Context context) {
        return !TextUtils.isEmpty(load(context).code);
    }

    /**
     * Emits the voucher for a well-formed code of a signed-in user, or a VoucherException.
     */
    public static Observable<Voucher> validate(String code) {
        return Observable.defer(() -> {
            if (!UserSession.getCurrent().isFullyAuthenticated()) {
                return Observable.error(new VoucherException(1, null));
            }
            String trimmed = code == null ? "" : code.trim();
            if (!trimmed.matches("[A-Za-z0-9-]+")) {
                return Observable.error(new VoucherException(0, null));
            }
            Voucher voucher = new Voucher();
            voucher.code = trimmed;
            voucher.url = "";
            return Observable.just(voucher);
        });
    }

    /**
     * Keeps a link's code for after signing in.
     */
    public static void validate(Activity activity, String code) {
        Voucher voucher = new Voucher();
        voucher.code = code;
        save(activity, voucher);
    }
}
