// Stand-in for the activity of Braintree's Google Pay module (google-payment is not served):
// the screen that would run a Google Pay payment. Google Pay never answers ready here, so it is
// never started.
package com.braintreepayments.api;

import android.app.Activity;

public class GooglePaymentActivity extends Activity {
}
