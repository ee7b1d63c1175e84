package unnamed;

import com.android.volley.Request;

/**
 * Volley's Request with the fields the app's requests use: the method, the full address that
 * the request was made for (getCacheKey() may give only the path), the
 * cancelled flag and a context of the caller's own. CachePolicy is the Volley priority.
 */
public abstract class BaseRequest<T> extends Request<T> {

    public enum CachePolicy {
        NORMAL, IMMEDIATE
    }

    public final int method;
    public final String baseUrl;
    protected volatile boolean canceled;
    protected Object requestContext;

    public BaseRequest(int method, String baseUrl) {
        super(method, baseUrl, null);
        this.method = method;
        this.baseUrl = baseUrl;
    }

    public Object getRequestContext() {
        return this.requestContext;
    }

    @Override
    public void cancel() {
        this.canceled = true;
        super.cancel();
    }

    public CachePolicy getCachePolicy() {
        return CachePolicy.NORMAL;
    }

    @Override
    public Priority getPriority() {
        CachePolicy policy = getCachePolicy();
        return policy == null ? Priority.NORMAL : Priority.valueOf(policy.name());
    }
}
