package unnamed;

import android.os.Bundle;

/**
 * The extras CheckoutActivity starts with: EXPECTED_ROOT, FINAL_STEP, HIDE_ADD_ITEMS.
 */
public final class CheckoutArguments {
    public final Bundle extras;

    public CheckoutArguments() {
        this(null);
    }

    /**
     * Null extras, as an intent without any gives, read as empty.
     */
    public CheckoutArguments(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }
}
