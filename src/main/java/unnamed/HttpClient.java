package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Sends the API requests through a Volley queue and gives each reply as an Observable. Replies
 * are cached by request path when a request asks for it.
 */
public final class HttpClient {

    private static HttpClient instance;

    public String userAgent;
    /**
     * Gives the bot-protection headers of each request.
     */
    public RequestProvider distilClient;
    /**
     * The session of requests that set none; null means the current user session.
     */
    public SessionProvider sessionProvider;
    public final Sessions sessions = new Sessions();
    public Cache cache;
    private RequestQueue queue;

    private HttpClient(RequestProvider distilClient) {
        this.distilClient = distilClient;
    }

    public static void init(Context context, RequestProvider distilClient) {
        instance = new HttpClient(distilClient);
        instance.configure(context);
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Builds a new queue over the response cache in the app's cache dir; a queue built before is
     * stopped.
     */
    public void configure(Context context) {
        if (queue != null) {
            queue.stop();
        }
        userAgent = String.format("%s/%s (Android %s; %s)", context.getPackageName(), AppInfo.versionName,
                Build.VERSION.RELEASE, Build.MODEL);
        CookieHandler.setDefault(sessions.store);
        cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
        queue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
        queue.start();
    }

    /**
     * Drops the cached replies, which belong to the session that fetched them.
     */
    public void clearSessions() {
        cache.clear();
    }

    /**
     * Each subscription sends a fresh copy of the request, with the bot-protection headers, and the
     * default session when the request has none; unsubscribing cancels it. Emits the parsed value,
     * which may be null, or the error; an error that the parser threw comes as itself. A 503 or 419
     * goes to the bus instead, so it ends neither.
     */
    public <T> Observable<T> execute(final ApiRequest<T> request) {
        return distilClient.createRequest().flatMap(headerProvider -> Observable.create(subscriber -> {
            ApiRequest<T> copy = request.copy();
            if (headerProvider != null) {
                copy.addHeaderProvider(headerProvider);
            }
            if (copy.sessionProvider == null) {
                copy.setSessionProvider(sessionProvider != null ? sessionProvider : UserSession.getCurrent());
            }
            copy.responseListener = value -> {
                subscriber.onNext(value);
                subscriber.onCompleted();
            };
            copy.errorListener = error -> subscriber.onError(error instanceof ParseError && error.getCause() != null ? error.getCause() : error);
            subscriber.add(Subscriptions.create(copy::cancel));
            queue.add(copy);
        }));
    }

    /**
     * The cookies of the server's sessions, kept for every request.
     */
    public static final class Sessions {
        public final CookieStoreManager store = new CookieStoreManager();
    }

    public static final class CookieStoreManager extends CookieManager {
        public void clearStore() {
            getCookieStore().removeAll();
        }
    }
}
