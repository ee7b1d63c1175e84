/*
 * Wraps an Intent, either built new with the PaymentSource stored under LOCATION_SOURCE or taken
 * exactly as given.
 */
package unnamed;

import android.content.Intent;

public final class LocationIntentHolder {

    public Intent intent;

    public LocationIntentHolder(PaymentSource source) {
        intent = new Intent();
        intent.putExtra("LOCATION_SOURCE", source);
    }

    public LocationIntentHolder(Intent intent) {
        this.intent = intent;
    }
}
