/*
 * A Func1 mapped over the fetched configuration. It builds the fraud payload, stores its JSON text
 * in the payment's deviceData, and returns null.
 */
package unnamed;

import com.braintreepayments.api.models.Configuration;

final class FraudPayloadCallback implements Func1 {

    private final FraudDataCollector collector;
    private final PaymentMethods2 request;

    @Override
    public final Object call(Object config) {
        // Throws ClassCastException if the stream emits anything other than a Configuration.
        request.deviceData = collector.buildPayload((Configuration) config).json.toString();
        return null;
    }

    FraudPayloadCallback(FraudDataCollector collector, PaymentMethods2 request) {
        this.collector = collector;
        this.request = request;
    }
}
