/*
 * An OnSubscribe that, for each subscriber, issues an HTTP GET for the stored URL through the
 * stored Braintree client and turns the response into a Configuration. A JSON parse error or a
 * transport failure becomes onError instead. Each emission first checks whether the subscriber has
 * unsubscribed and drops the event if so.
 */
package unnamed;

import com.braintreepayments.api.interfaces.HttpResponseCallback;
import com.braintreepayments.api.models.Configuration;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

final class PendingRequestCallback implements Observable.OnSubscribe {

    private final PendingRequest request;

    @Override
    public final void call(Object receivedObject) {
        PendingRequest request = this.request;
        final Subscriber emitter = (Subscriber) receivedObject;

        // The request starts inside call, so nothing is fetched before subscription, and each new
        // subscriber triggers its own GET.
        request.httpClient.get(request.url, new HttpResponseCallback() {

            @Override
            public final void success(String body) {

                try {

                    Configuration configuration = Configuration.fromJson(body);

                    // A subscriber that unsubscribes while the request is in flight receives
                    // nothing.
                    if (!emitter.isUnsubscribed()) {

                        // onNext is always followed by onCompleted, so exactly one value is
                        // delivered.
                        emitter.onNext(configuration);
                        emitter.onCompleted();
                    }

                } catch (JSONException e) {

                    if (!emitter.isUnsubscribed())
                        emitter.onError(e);
                }
            }

            @Override
            public final void failure(Exception error) {

                if (!emitter.isUnsubscribed())
                    emitter.onError(error);
            }
        });
    }

    PendingRequestCallback(PendingRequest request) {
        this.request = request;
    }
}
