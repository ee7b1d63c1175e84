/*
 * Wraps the shared DeviceDataCollector. The constructor points the collector at the given Context,
 * turns debug off and sets the merchant id parsed from AppConfig. buildPayload then assembles a
 * JSON object for a Configuration. It adds a PayPal correlation id when one exists and, when a
 * Kount merchant id is set, starts a fresh device-data session and records its id. Payload wraps
 * the JSONObject so that puts can be chained.
 */
package unnamed;

import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.internal.UUIDHelper;
import android.content.Context;
import android.text.TextUtils;

import com.braintreepayments.api.models.Configuration;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class FraudDataCollector {
    /**
     * Only a weak reference is held, so getContext can return null once the Context has been
     * collected.
     */
    private WeakReference<android.content.Context> contextRef;
    DeviceDataCollector collector;

    final Context getContext() {
        return this.contextRef.get();
    }

    public FraudDataCollector(Context context) {
        this.contextRef = new WeakReference<>(context);
        // The collector is a shared instance, so the context, debug flag and merchant id set here
        // affect every user of it.
        this.collector = DeviceDataCollector.getInstance();
        DeviceDataCollector collector = this.collector;
        collector.context = context;
        collector.debug = Boolean.FALSE;
        collector.log(null, "Enabling debug to console.");
        collector = this.collector;
        // Throws NumberFormatException from the constructor if AppConfig.fraudMerchantId is not an
        // integer.
        int fraudMerchantId = Integer.parseInt(AppConfig.fraudMerchantId);
        collector.log(null, String.format(Locale.US, "Setting Merchant ID to %d.", new Object[]{Integer.valueOf(fraudMerchantId)}));
        collector.merchantId = fraudMerchantId;
    }

    public static FraudDataCollector instance;

    static final class Payload {
        JSONObject json = new JSONObject();

        /**
         * A JSONException from put is swallowed and the entry is dropped; this is always returned
         * so calls can be chained.
         */
        final Payload put(String key, Object value) {
            try {
                this.json.put(key, value);
            } catch (JSONException e) {

            }
            return this;
        }

    }

    final Payload buildPayload(Configuration configuration) {
        Payload data = new Payload();
        String correlationId = DataCollector.getPayPalClientMetadataId(this.getContext());
        if (!TextUtils.isEmpty(correlationId)) {
            data.put("correlation_id", correlationId);
        }

        // With no Kount merchant id, the payload holds at most correlation_id, or is an empty
        // object.
        boolean isConfigured = !TextUtils.isEmpty(configuration.getKount().getKountMerchantId());

        if (isConfigured) {
            String sessionId = UUIDHelper.getFormattedUUID();
            try {
                // An environment of "production" in any letter case gives 2, and any other value
                // gives 1. On NumberFormatException the session fields are left out, but
                // correlation_id stays.
                int environment = "production".equalsIgnoreCase(configuration.getEnvironment()) ? 2 : 1;
                this.collector.setEnvironment(environment);
                this.collector.collect(sessionId);

                data.put("device_session_id", sessionId).put("fraud_merchant_id", AppConfig.fraudMerchantId);
            } catch(NumberFormatException e) {

            }
        }
        return data;
    }

}
