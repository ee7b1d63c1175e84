/*
 * Volley request for the app's API: it adds auth and session headers, sends an optional string
 * body as UTF-8 with a charset-qualified content type, parses replies through a ResponseCallback,
 * and builds its own cache entry. ApiRequestBuilder fills the package fields. A session provider
 * must be set before Volley asks for headers, because getHeaders reads it unconditionally. The
 * RequestContext made in the constructor is shared state: it receives the session provider, the
 * token actually sent and a cancelled flag. After the request is cancelled, each parse and deliver
 * method returns or delivers nothing, except the 503 and 419 bus events.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ApiRequest<T> extends BaseRequest<T> {
    Response.ErrorListener errorListener;
    ResponseCallback<T, ?> parser;
    Response.Listener<T> responseListener;
    /**
     * Relative path used as the cache key; the builder passes the full URL to the base class
     * separately.
     */
    String url;
    String body;
    String contentType;
    /**
     * Providers run after the built-in headers are placed, so they can add or replace any of them.
     */
    private ArrayList<HeaderProvider> headerProviders = new ArrayList();
    SessionProvider sessionProvider;
    /**
     * Cache lifetime in minutes; any negative value leaves both TTLs at Long.MAX_VALUE, so entries
     * never expire.
     */
    long cacheMinutes;
    CachePolicy cachePolicy;

    ApiRequest(int method, String baseUrl) {
        super(method, baseUrl);
        this.requestContext = new RequestContext();
    }

    public final void addHeaderProvider(HeaderProvider p) {
        this.headerProviders.add(p);
    }

    /**
     * Kept both here, where getHeaders reads it, and in the shared request context.
     */
    public final void setSessionProvider(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
        ((RequestContext) super.getRequestContext()).session = sessionProvider;
    }

    @Override
    public final String getCacheKey() {
        return this.url;
    }

    /**
     * Flags the shared context before Volley's own cancel, so anything holding the context sees
     * the cancellation too.
     */
    @Override
    public final void cancel() {
        ((RequestContext) super.getRequestContext()).cancelled = true;
        super.cancel();
    }

    @Override
    public final Map<String, String> getHeaders() {
        String authTokenValue;
        String guestCode;
        Map<String, String> headers = new HashMap();
        headers.put("User-agent", HttpClient.getInstance().userAgent);
        headers.put("Accept-Encoding", "gzip,deflate");
        // Throws if no session provider was set. The token read here is recorded in the context,
        // so the context holds the token that was actually sent.
        AuthToken token = this.sessionProvider.getToken();
        ((RequestContext) super.getRequestContext()).authToken = token;
        if (token != null) {
            authTokenValue = token.value;
        } else {
            authTokenValue = "";
        }
        headers.put("Auth-Token", authTokenValue);
        guestCode = this.sessionProvider.getSessionKey();
        if (guestCode == null) {
            guestCode = "";
        }
        headers.put("Guest-code", guestCode);
        Iterator it = this.headerProviders.iterator();
        while (it.hasNext()) {
            ((HeaderProvider) it.next()).addHeaders(headers);
        }
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        // For example, a contentType of application/json yields "application/json; charset=UTF-8";
        // an empty or null contentType falls back to the base class.
        if (TextUtils.isEmpty(this.contentType)) {
            return super.getBodyContentType();
        }
        return String.format(Locale.UK, "%s; charset=%s", new Object[]{this.contentType, "UTF-8"});
    }

    @Override
    public final byte[] getBody() {
        // A null body sends no body; otherwise the string is encoded as UTF-8, matching the
        // charset declared in the content type.
        return this.body == null ? null : this.body.getBytes(TextConstants.UTF_8);
    }

    @Override
    public final CachePolicy getCachePolicy() {
        return this.cachePolicy;
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> parsedResponse;
        if (canceled) {
            parsedResponse = null;
        } else {
            try {
                T parsedObject = this.parser.parse(response);
                // Expiry is measured from the local clock after parsing, not from the server Date,
                // which is only stored.
                long before = System.currentTimeMillis();
                Map<String, String> headers = response.headers;
                String serverDateStr = (String) headers.get("Date");
                long serverDate = 0;
                if (serverDateStr != null) {
                    serverDate = HttpDates.parseHttpDate(serverDateStr);
                }
                String etag = (String) headers.get("ETag");
                long softTtl = Long.MAX_VALUE;
                long ttl = Long.MAX_VALUE;
                // For example, cacheMinutes 5 gives before + 300,000 ms for both TTLs; because
                // softTtl equals ttl, an entry never has a stale-but-usable phase.
                if (this.cacheMinutes >= 0) {
                    long expiresInMilliseconds = TimeUnit.MINUTES.toMillis(this.cacheMinutes);
                    softTtl = before + expiresInMilliseconds;
                    ttl = before + expiresInMilliseconds;
                }
                Cache.Entry entry = new Cache.Entry();
                entry.data = response.data;
                entry.etag = etag;
                entry.softTtl = softTtl;
                entry.ttl = ttl;
                entry.serverDate = serverDate;
                entry.responseHeaders = headers;
                return Response.success(parsedObject, entry);
            } catch (UnsupportedEncodingException e) {
                new StringBuilder("UnsupportedEncodingException:").append(e.getMessage());
                parsedResponse = Response.error(new ParseError(e));
            } catch (ParserConfigurationException e2) {
                new StringBuilder("ParserConfigurationException: ").append(e2.getMessage());
                parsedResponse = Response.error(new ParseError(e2));
            } catch (SAXException s) {
                new StringBuilder("SAXException: ").append(s.getMessage());
                parsedResponse = Response.error(new ParseError(s));
            } catch (IOException io) {
                new StringBuilder("IOException: ").append(io.getMessage());
                parsedResponse = Response.error(new ParseError(io));
            } catch (Throwable th) {
                parsedResponse = Response.error(new ParseError(th));
            }
        }
        return parsedResponse;
    }

    @Override
    protected final VolleyError parseNetworkError(VolleyError requestError) {
        if (canceled) {
            return null;
        }
        try {
            // A null result or a parse exception from the parser falls back to Volley's default
            // error handling.
            VolleyError parsedError = this.parser.parseError(requestError);
            if (parsedError == null) {
                return super.parseNetworkError(requestError);
            }
            return parsedError;
        } catch (IOException | ParserConfigurationException | SAXException e) {
            return super.parseNetworkError(requestError);
        }
    }

    @Override
    protected final void deliverResponse(T response) {
        if (!canceled && this.responseListener != null) {
            this.responseListener.onResponse(response);
        }
    }

    @Override
    public final void deliverError(VolleyError error) {
        // Status 503 and 419 become bus events instead of reaching the error listener, and they
        // are posted even when the request has been cancelled.
        if (ApiErrorChecks.hasStatusCode(error, 503)) {
            MainThreadBus.getInstance().post(new MaintenanceEvent());
        } else if (ApiErrorChecks.hasStatusCode(error, 419)) {
            MainThreadBus.getInstance().post(new SessionExpiredEvent());
        } else if (!canceled && this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }

    /**
     * Builds a fresh request with the same settings and a new RequestContext. The header-provider
     * list is shared by reference, so adding a provider to either request affects both. The
     * response and error listeners are not carried over.
     */
    protected final ApiRequest<T> copy() {
        ApiRequest<T> copy = new ApiRequest(method, this.baseUrl);
        copy.setSessionProvider(this.sessionProvider);
        copy.contentType = this.contentType;
        copy.body = this.body;
        copy.headerProviders = this.headerProviders;
        copy.cachePolicy = this.cachePolicy;
        copy.url = this.url;
        copy.cacheMinutes = this.cacheMinutes;
        copy.setShouldCache(shouldCache());
        copy.parser = this.parser;
        copy.setTag(getTag());
        return copy;
    }
}
