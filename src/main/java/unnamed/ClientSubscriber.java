/*
 * Subscription body for the Observable that DistilClient.createRequest builds: it dispatches an
 * ApiService request and lets its callbacks emit a TokenHeaderInterceptor. The first callback
 * passes on the token string it receives; SuccessCallback and ErrorCallback emit with a null
 * token.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import rx.Observable;
import rx.Subscriber;

final class ClientSubscriber implements Observable.OnSubscribe {

    private final DistilClient owner;

    ClientSubscriber(DistilClient owner) {
        this.owner = owner;
    }


    @Override
    public final void call(Object o) {
        final DistilClient distilClient = this.owner;
        Subscriber emitter = (Subscriber) o;
        // With no client, the subscriber receives no event.
        if (distilClient.client != null) {
            ApiService apiService = distilClient.client;
            ResultCallback2 callback = (ResultCallback2) new ResultCallback2<String>() {
                @Override
                public final void onResult(String given0) {
                    distilClient.emitRequest(emitter, given0);
                }
            };
            ResultCallback2 successCallback = new SuccessCallback(distilClient, emitter);
            ResultCallback2 errorCallback = new ErrorCallback(distilClient, emitter);
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            RequestDispatcher dispatcher = apiService.dispatcher;
            ApiService.Request request = new ApiService.Request(callback, successCallback, errorCallback);
            // The request runs through the client's dispatcher, paired with AsyncTask's shared
            // thread pool.
            dispatcher.dispatch(new ExecutorTask(request, executor));
        }
    }
}
