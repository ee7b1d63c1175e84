// Stand-in for the Adjust SDK's activity handler (Adjust is not served). Its tasks run in order
// on one background thread and keep what they are given: the sessions, the tracked events, the
// session parameters and the opened deep links. Nothing is sent.
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdjustActivityHandler {

    public final AnalyticsTracker config;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Adjust");
        thread.setDaemon(true);
        return thread;
    });
    public final InternalState internalState = new InternalState();
    public final List<FacebookEventBuilder> trackedEvents = new ArrayList<>();
    public final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    public final Map<String, String> sessionPartnerParameters = new LinkedHashMap<>();
    public final List<Uri> deeplinks = new ArrayList<>();
    public int sessionCount;

    AdjustActivityHandler(AnalyticsTracker config) {
        this.config = config;
    }

    public static final class InternalState {
        public volatile boolean background = true;
        public volatile boolean enabled = true;
    }

    public static final class ResumeTask implements Runnable {
        private final AdjustActivityHandler handler;

        public ResumeTask(AdjustActivityHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sessionCount++;
        }
    }

    public static final class PauseTask implements Runnable {
        private final AdjustActivityHandler handler;

        public PauseTask(AdjustActivityHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.internalState.background = true;
        }
    }

    public static final class TrackEventTask implements Runnable {
        private final AdjustActivityHandler handler;
        private final FacebookEventBuilder event;

        public TrackEventTask(AdjustActivityHandler handler, FacebookEventBuilder event) {
            this.handler = handler;
            this.event = event;
        }

        @Override
        public void run() {
            handler.trackedEvents.add(event);
        }
    }

    public static final class AddSessionCallbackParameterTask implements Runnable {
        private final AdjustActivityHandler handler;
        private final String key;
        private final String value;

        public AddSessionCallbackParameterTask(AdjustActivityHandler handler, String key, String value) {
            this.handler = handler;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            handler.sessionCallbackParameters.put(key, value);
        }
    }

    public static final class AddSessionPartnerParameterTask implements Runnable {
        private final AdjustActivityHandler handler;
        private final String key;
        private final String value;

        public AddSessionPartnerParameterTask(AdjustActivityHandler handler, String key, String value) {
            this.handler = handler;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            handler.sessionPartnerParameters.put(key, value);
        }
    }
}
