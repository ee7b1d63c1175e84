// Stand-in for the Adjust SDK's entry point (Adjust is not served): the one Adjust instance and
// the removal of session parameters.
package unnamed;

public final class AdjustProvider {

    private static final AdjustClient INSTANCE = new AdjustClient();

    private AdjustProvider() {
    }

    public static AdjustClient getInstance() {
        return INSTANCE;
    }

    public static void removeSessionCallbackParameter(final String key) {
        final AdjustActivityHandler handler = INSTANCE.activityHandler;
        if (handler != null) {
            handler.executor.submit(() -> handler.sessionCallbackParameters.remove(key));
        }
    }

    public static void removePartnerParameter(final String key) {
        final AdjustActivityHandler handler = INSTANCE.activityHandler;
        if (handler != null) {
            handler.executor.submit(() -> handler.sessionPartnerParameters.remove(key));
        }
    }
}
