// Stand-in for the beta-feedback SDK's set-up call (the SDK is not identified, so not served):
// it keeps the application for the SDK's other calls.
package unnamed;

import android.app.Application;

public final class AppInitializer {

    static Application application;

    private AppInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }
}
