// Stand-in for the Distil bot-protection SDK's client (not served). There is no Distil service
// to get a protection token from, so each request ends in its success callback with no token;
// the app then calls its API without the token header. The app's server config has bot
// protection off, so this only runs when a server entry turns it on.
package unnamed;

import android.content.Context;

import java.net.URL;

public final class ApiService {

    public final URL serverUrl;
    public final RequestDispatcher dispatcher = new RequestDispatcher();

    private ApiService(URL serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static ApiService create(Context context, URL serverUrl) {
        return new ApiService(serverUrl);
    }

    public static final class Request {
        final ResultCallback2 resultCallback;
        final ResultCallback2 successCallback;
        final ResultCallback2 errorCallback;

        public Request(ResultCallback2 resultCallback, ResultCallback2 successCallback, ResultCallback2 errorCallback) {
            this.resultCallback = resultCallback;
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
        }

        @SuppressWarnings("unchecked")
        void run() {
            successCallback.onResult(null);
        }
    }
}
