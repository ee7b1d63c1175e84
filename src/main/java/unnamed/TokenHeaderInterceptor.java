/*
 * Adds request headers for one emitted token. X-D-Token is added when the token is non-empty.
 * While the application context is still reachable, distilqa=1 is added when DebugActivity enables
 * it, and X-Bypass-Distil when the distil_bypass string is non-empty. The headers map is changed
 * in place.
 */
package unnamed;

import android.content.Context;

import com.raldador.screen.debug.DebugActivity;

import java.util.Map;

final class TokenHeaderInterceptor implements HeaderProvider {

    private final DistilClient owner;
    private final String token;

    TokenHeaderInterceptor(DistilClient owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void addHeaders(Map headers) {
        final DistilClient distilClient = this.owner;
        String token = this.token;
        Map map = headers;
        if (StringUtils.isNotEmpty(token)) {
             map.put("X-D-Token", token);
        }
        Object context = distilClient.contextRef.get();
        // If the weakly held context was collected, only the token header is added.
        if (context != null) {
            Object context1 = distilClient.contextRef.get();
            boolean flag = DebugActivity.isDistilQaHeader((Context) context1);
            Map map1 = map;
            if (flag) {
                map1.put("distilqa", "1");
            }
            context1 = distilClient.contextRef.get();
            int resId = R.string.distil_bypass;
            String string = ((Context) context1).getString(resId);
            // An empty distil_bypass resource sends no bypass header.
            if (StringUtils.isNotEmpty(string)) {
                map.put("X-Bypass-Distil", string);
            }
        }
    }
}
