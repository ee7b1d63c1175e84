/*
 * An order-processing step that makes sure the order's payment carries fraud device data. When the
 * payment already has both deviceData and a sessionId, the step finishes at once. Otherwise it
 * picks a location mode from the fine-location permission and starts a collection with a new
 * session id, which it stores on the payment. It then fetches the configuration from
 * AuthorizationCache and lets FraudPayloadCallback fill in deviceData.
 */
package unnamed;

import com.braintreepayments.api.internal.UUIDHelper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import rx.Observable;

public final class FraudDataTaskFactory implements OrderProcessor.Step {

    @Override
    public final Observable<Void> apply(int index, Order order) {
        Observable pendingRequest = null;
        int authType = UserSession.getCurrent().getAuthType();
        // Only auth types of 3 or more do any work; for lower types pendingRequest stays null and
        // is returned as is.
        if (authType >= 3) {
            FraudDataCollector fraudCollector = FraudDataCollector.instance;
            PaymentMethods2 paymentOrder = order.payment;

            // The expression is 0 only when both deviceData and sessionId are non-empty; the step
            // then emits a single null without collecting again.
            if ((!TextUtils.isEmpty(paymentOrder.deviceData) && !TextUtils.isEmpty(paymentOrder.sessionId) ? 0 : 1) == 0) {
                pendingRequest = Observable.just((Object) null);
            } else {
                boolean enableFraudCollection = true;
                // A result of 0 is PERMISSION_GRANTED. Any other result turns off location
                // collection.
                if (ContextCompat.checkSelfPermission(fraudCollector.getContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    enableFraudCollection = false;
                }

                DeviceDataCollector fraudCollectorInstance = fraudCollector.collector;
                int locationType;
                if (enableFraudCollection) {
                    locationType = DeviceDataCollector.LocationConfig.COLLECT;
                } else {
                    locationType = DeviceDataCollector.LocationConfig.SKIP;
                }

                // Log the chosen location collection mode
                switch(locationType){
                    // The case labels are the literals 1 and 2, so these log lines rely on COLLECT
                    // and SKIP having those values; any other value logs nothing.
                    case 1:

                        fraudCollectorInstance.log(null, "Location collection enabled.");



                        break;
                    case 2:

                        fraudCollectorInstance.log(null, "Skipping location collection.");



                        break;
                    default:
                        break;
                }


                fraudCollectorInstance.locationConfig = locationType;
                String sessionId = UUIDHelper.getFormattedUUID();

                // The environment is fixed at 2 here, whereas buildPayload chooses it from the
                // configuration's environment.
                fraudCollector.collector.setEnvironment(2);

                fraudCollector.collector.collect(sessionId);
                paymentOrder.sessionId = sessionId;
                FraudPayloadCallback taskCallback = new FraudPayloadCallback(fraudCollector, paymentOrder);

                // The returned Observable emits null once the configuration has arrived and
                // FraudPayloadCallback has written deviceData.
                pendingRequest = AuthorizationCache.getInstance().fetchAuthorization().map(taskCallback);
            }
        }
        return pendingRequest;
    }


}
