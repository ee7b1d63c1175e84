/*
 * Base type for the tracking events. It keeps the event token, passes that token to
 * FacebookEventBuilder, and writes each parameter into both the callback map and the partner map.
 * To send, it queues a track task on the Adjust activity handler's executor.
 */
package unnamed;

import android.content.Context;

import com.raldador.screen.debug.DebugActivity;

import java.util.Arrays;
import java.util.List;

public class AdjustEvent extends FacebookEventBuilder {
    private String token;

    protected AdjustEvent(String eventToken) {
        super(eventToken);
        this.token = eventToken;
    }

    static String joinList(List<String> list) {
        // Produces bracketed, comma-separated text; for example, a list of a and b gives [a, b].
        return Arrays.toString(list.toArray());
    }

    final void sendEvent(Context context) {
        AdjustClient adjust = AdjustProvider.getInstance();
        // With no activity handler, the event is dropped here, but the debug toast below still
        // shows when it is enabled.
        if (adjust.hasActivityHandler()) {
            AdjustActivityHandler handler = adjust.activityHandler;
            handler.executor.submit(new AdjustActivityHandler.TrackEventTask(handler, this));
        }
        String message = String.format("Adjust Event sent token - %s", token);
        if (DebugActivity.isAdjustLogsEnabled(context)) {
            ToastHelper.show(context, message, 1);
        }
    }

    final void addParameter(String key, String value) {
        addCallbackParameter(key, value);
        addPartnerParameter(key, value);
    }

    final void addParameterList(final String key, List<String> list) {
        String value = joinList(list);
        addCallbackParameter(key, value);
        addPartnerParameter(key, value);
    }
}
