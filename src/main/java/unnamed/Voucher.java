package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import rx.Observable;

/**
 * The order's voucher, and the one saved from a voucher link until it can be used. The code is
 * checked here for its form, then by the server, which answers with its terms or refuses it; the
 * server checks it again when the order is validated and answers with a "voucher_code" error when
 * it refuses it there.
 */
public final class Voucher implements Serializable {
    private static final String SAVED_CODE = "VOUCHER_CODE";

    public String code;
    public boolean submitted;
    public String offerId;
    public String url;
    public String value;

    /**
     * Codes: 0 not a valid code, 1 signing in is needed, 2 expired. The message is the server's
     * reason; the field message is its title, or null for the code's own.
     */
    public static final class VoucherException extends Exception {
        public final int code;
        public final String message;

        public VoucherException(int code, String title, String message) {
            super(message);
            this.code = code;
            this.message = title;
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
     * Emits the server's voucher (its terms as url) for a well-formed code of a signed-in user, or a
     * VoucherException: the server's refusal, with its reason.
     */
    public static Observable<Voucher> validate(String code) {
        return Observable.defer(() -> {
            if (!UserSession.getCurrent().isFullyAuthenticated()) {
                return Observable.error(new VoucherException(1, null, null));
            }
            String trimmed = code == null ? "" : code.trim();
            if (!trimmed.matches("[A-Za-z0-9-]+")) {
                return Observable.error(new VoucherException(0, null, null));
            }
            ApiRequest<Voucher> request = ApiRequestBuilder.<Voucher>newJsonRequest(0, "/order/voucher/" + trimmed)
                    .withParser(input -> new Gson().fromJson(input, Voucher.class)).build();
            return HttpClient.getInstance().execute(request).onErrorResumeNext(error -> Observable.error(ApiErrorChecks.isApiError(error)
                    ? new VoucherException(0, null, ((ApiErrorException) error).errors.get(0).message) : error));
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
