/*
 * Collects the settings for one API call and turns them into a configured ApiRequest. The type
 * chosen by the factory, 1 for XML or 2 for JSON, decides the base path, the content type, whether
 * a JSON header provider is added, and which wrapper goes around the caller's parser. build reads
 * the selected server from ServerConfig at build time and leaves the session provider unset, so
 * the caller must supply one before the request is queued.
 */
package unnamed;

import com.android.volley.Response;

import java.io.Reader;

import org.w3c.dom.Document;

public final class ApiRequestBuilder<T, F> {
    private Response.ErrorListener errorListener;
    private Response.Listener<T> listener;
    public String body;
    /**
     * Negative means cached entries never expire; see the TTL logic in ApiRequest.
     */
    public long cacheMinutes = -1;
    public BaseRequest.CachePolicy cachePolicy;
    private int method;
    private String path;
    private int type;

    public ResponseCallback.ResponseParser<T, ?> parser;

    public boolean shouldCache;

    private ApiRequestBuilder(int type, int method, String path) {
        this.cachePolicy = BaseRequest.CachePolicy.NORMAL;
        this.type = type;
        this.method = method;
        this.path = path;
        this.shouldCache = false;
        this.cacheMinutes = -1;
        this.cachePolicy = BaseRequest.CachePolicy.NORMAL;
    }

    public static <T> ApiRequestBuilder<T, Document> newXmlRequest(int method, String path) {
        return new ApiRequestBuilder(1, method, path);
    }

    public static <T> ApiRequestBuilder<T, Reader> newJsonRequest(int method, String path) {
        return new ApiRequestBuilder(2, method, path);
    }

    public final ApiRequestBuilder<T, F> withParser(ResponseCallback.ResponseParser<T, F> parser) {
        this.parser = parser;
        return this;
    }

    public final ApiRequestBuilder<T, F> withCachePolicy(BaseRequest.CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public final ApiRequest<T> build() {
        // The first switch maps the type to a base-path selector; an unknown type leaves it 0 and
        // the base URL empty, so the URL is just the path.
        int baseUrl = 0;
        String baseRequestUrl = "";
        switch (this.type) {
            case 1:
                baseUrl = 1;
                break;
            case 2:
                baseUrl = 2;
                break;
        }

        switch (baseUrl) {
            case 1:
                String XML_PATH = "/api/android";
                baseRequestUrl = String.format("%s%s", new Object[]{ServerConfig.getInstance().selectedServer.url, XML_PATH});
                break;
            case 2:
                String JSON_PATH = "/api/v2/android";
                baseRequestUrl = String.format("%s%s", new Object[]{ServerConfig.getInstance().selectedServer.url, JSON_PATH});
                break;
        }
        // For example, a JSON request with path /orders becomes the selected server URL followed
        // by /api/v2/android/orders.
        String requestUrl = String.format("%s%s", new Object[]{baseRequestUrl, this.path});
        ApiRequest<T> request = new ApiRequest(this.method, requestUrl);
        request.body = this.body;
        switch (this.type) {
            case 1:
                // requestUrl is reused here to hold the content type, since the full URL was
                // already passed to the constructor.
                requestUrl = "text/xml";
                break;
            case 2:
                requestUrl = "application/json";
                break;
            default:
                requestUrl = null;
                break;
        }
        request.contentType = requestUrl;
        if (this.type == 2) {
            request.addHeaderProvider(new JsonHeaderProvider());
        }
        request.cachePolicy = this.cachePolicy;
        // Only the path is kept as the cache key, so the same path on different servers shares
        // cache entries.
        request.url = this.path;
        request.setShouldCache(this.shouldCache);
        request.cacheMinutes = this.cacheMinutes;
        request.responseListener = this.listener;
        request.errorListener = this.errorListener;
        request.parser = createParser();
        return request;
    }

    /**
     * Wraps the caller's parser in the XML or JSON adapter. A ClassCastException raised while
     * wrapping is rethrown as an unchecked error with a readable message, and an unknown type
     * yields a null parser.
     */
    private ResponseCallback<T, ?> createParser() {
        try {
            switch (this.type) {
                case 1:
                    return new XmlResponseParser(this.parser);
                case 2:
                    return new JsonResponseParser(this.parser);
                default:
                    return null;
            }
        } catch (ClassCastException e) {
            throw new RuntimeException("Incorrect ObjectParseAdapter used!");
        }
    }
}
