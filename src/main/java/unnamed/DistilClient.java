/*
 * Provides header-adding objects for API requests. When the selected server has distil enabled,
 * the constructor builds an ApiService for that server's URL, and createRequest subscribes a
 * ClientSubscriber that ends in emitRequest. Otherwise the observable emits a single null. client
 * and contextRef are package-private so ClientSubscriber and TokenHeaderInterceptor can read them.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;

public final class DistilClient implements RequestProvider {

    ApiService client;
    WeakReference<Context> contextRef;

    public DistilClient(@NonNull Context context) {
        if (ServerConfig.getInstance().selectedServer.distilEnabled) {
            // Only the application context is held, and weakly; when distil is disabled, both
            // fields stay null.
            contextRef = new WeakReference<>(context.getApplicationContext());
            try {
                URL serverUrl = new URL(ServerConfig.getInstance().selectedServer.url);
                client = ApiService.create(contextRef.get(), serverUrl);
            } catch (MalformedURLException e) {
                // A malformed server URL aborts construction as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final Observable<HeaderProvider> createRequest() {
        Observable<HeaderProvider> observable;
        Scheduler scheduler;
        if (ServerConfig.getInstance().selectedServer.distilEnabled) {
            observable = Observable.create(new ClientSubscriber(this));
            scheduler = Schedulers.io();
            observable = observable.subscribeOn(scheduler);
        } else {
            // Subscribers must accept a null HeaderProvider in this branch.
            observable = Observable.just(null);
            scheduler = Schedulers.io();
            observable = observable.subscribeOn(scheduler);
        }
        return observable;
    }

    final void emitRequest(Subscriber<? super HeaderProvider> emitter, String token) {
        emitter.onNext(new TokenHeaderInterceptor(this, token));
        emitter.onCompleted();
    }

}
