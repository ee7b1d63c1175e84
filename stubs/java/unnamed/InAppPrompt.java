// Stand-in for the beta-feedback SDK's in-app prompt (the SDK is not served): no prompt is
// configured, so showing one completes at once and there is nothing to dismiss.
package unnamed;

import android.app.Activity;

public final class InAppPrompt {

    private InAppPrompt() {
    }

    public static void show(Activity activity, AppConfig config, PromptCallback callback) {
        callback.onPromptComplete();
    }

    public static void dismiss() {
    }
}
