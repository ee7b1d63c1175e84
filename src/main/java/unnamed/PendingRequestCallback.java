package unnamed;

import org.json.JSONException;

/**
 * Fetches the configuration when subscribed and emits it once.
 */
final class PendingRequestCallback implements Observable2.OnSubscribe {

    private final PendingRequest request;

    @Override
    public final void onResult(Object receivedObject) {
        PendingRequest request = this.request;
        // Each emit checks for disposal first, so a cancelled subscriber receives nothing.
        final SubscriptionEmitter emitter = (SubscriptionEmitter) receivedObject;

        request.httpClient.get(request.url, new ResponseCallback() {

            @Override
            public final void onSuccess(String body) {

                try {

                    ClientConfiguration configuration = ClientConfiguration.fromJson(body);

                    if (!emitter.subscription.disposed) {

                        // onNext is always followed by onComplete, so exactly one value is
                        // delivered.
                        emitter.onNext(configuration);
                        emitter.onComplete();
                    }

                } catch (JSONException e) {

                    // A body that isn't valid JSON is reported as an error.
                    if (!emitter.subscription.disposed)
                        emitter.onError(e);
                }
            }

            @Override
            public final void onFailure(Exception error) {

                if (!emitter.subscription.disposed)
                    emitter.onError(error);
            }
        });
    }

    PendingRequestCallback(PendingRequest request) {
        this.request = request;
    }
}
