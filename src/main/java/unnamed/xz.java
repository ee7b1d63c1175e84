package unnamed;

import android.content.Intent;

/**
 * Stands in for the Appboy SDK's push check (the SDK is not served): the receiver only gets
 * Appboy's push actions, so a received intent is a push when it carries its payload.
 */
public final class xz {
    public static boolean b(Intent intent) {
        return intent != null && intent.getExtras() != null;
    }

    private xz() {
    }
}
