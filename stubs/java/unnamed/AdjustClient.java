// Stand-in for the Adjust SDK's instance (Adjust is not served). Until the app registers its
// configuration there is no activity handler, and the app queues its session parameters in
// pendingActions; registering runs them in order on the new handler.
package unnamed;

import java.util.List;

public final class AdjustClient {

    public AdjustActivityHandler activityHandler;
    public List<Runnable> pendingActions;

    public boolean hasActivityHandler() {
        return activityHandler != null;
    }

    public boolean isEnabled() {
        return activityHandler != null && activityHandler.internalState.enabled;
    }

    synchronized void start(AnalyticsTracker config) {
        if (activityHandler != null) {
            return;
        }
        activityHandler = new AdjustActivityHandler(config);
        if (pendingActions != null) {
            for (Runnable action : pendingActions) {
                action.run();
            }
            pendingActions = null;
        }
    }

    public static final class AddSessionCallbackParameterAction implements Runnable {
        private final AdjustClient client;
        private final String key;
        private final String value;

        public AddSessionCallbackParameterAction(AdjustClient client, String key, String value) {
            this.client = client;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            AdjustActivityHandler handler = client.activityHandler;
            handler.executor.submit(new AdjustActivityHandler.AddSessionCallbackParameterTask(handler, key, value));
        }
    }

    public static final class AddSessionPartnerParameterAction implements Runnable {
        private final AdjustClient client;
        private final String key;
        private final String value;

        public AddSessionPartnerParameterAction(AdjustClient client, String key, String value) {
            this.client = client;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            AdjustActivityHandler handler = client.activityHandler;
            handler.executor.submit(new AdjustActivityHandler.AddSessionPartnerParameterTask(handler, key, value));
        }
    }
}
