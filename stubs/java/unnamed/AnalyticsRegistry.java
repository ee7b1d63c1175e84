// Stand-in for the Adjust SDK's start call (Adjust is not served): registers the app's
// configuration and so creates the activity handler.
package unnamed;

public final class AnalyticsRegistry {

    private AnalyticsRegistry() {
    }

    public static void register(AnalyticsTracker config) {
        AdjustProvider.getInstance().start(config);
    }
}
