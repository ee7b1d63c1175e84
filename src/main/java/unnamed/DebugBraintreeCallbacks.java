/*
 * Application-wide lifecycle hook, installed by calling register with the application. When the
 * Braintree Google payment activity is created and the debug screen's sandbox check passes, the
 * environment extra in its launching intent is rewritten from 3 to 0.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.GooglePaymentActivity;
import com.raldador.screen.debug.DebugActivity;

public final class DebugBraintreeCallbacks extends ActivityLifecycleAdapter {
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new DebugBraintreeCallbacks());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        if (activity instanceof GooglePaymentActivity && DebugActivity.isAndroidPaySandbox(activity)) {
            Intent intent = activity.getIntent();
            // The -1 default leaves a missing extra alone, as it does any value other than 3.
            if (3 == intent.getIntExtra("com.braintreepayments.api.EXTRA_ENVIRONMENT", -1)) {
                intent.putExtra("com.braintreepayments.api.EXTRA_ENVIRONMENT", 0);
            }
        }
    }
}
