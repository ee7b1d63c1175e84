/*
 * Base class that drops repeated deliveries of a deeplink intent by comparing its
 * DEEPLINK_TIMESTAMP extra with the last one handled. Subclasses implement handleDeeplink, and
 * saveState keeps the last timestamp across recreation.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public abstract class DeeplinkHandler
{
    private static final String KEY_LAST_INTENT_TIMESTAMP = "KEY_LAST_INTENT_TIMESTAMP";
    private static final String DEEPLINK_TIMESTAMP = "DEEPLINK_TIMESTAMP";

    private long lastIntentTimestamp = 0;

    protected DeeplinkHandler(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            lastIntentTimestamp = savedInstanceState.getLong(KEY_LAST_INTENT_TIMESTAMP);
        }
    }

    public void saveState(Bundle outState)
    {
        outState.putLong(KEY_LAST_INTENT_TIMESTAMP, lastIntentTimestamp);
    }

    public boolean handleIntent(Intent intent)
    {
        boolean handled = false;
        // A missing extra reads as 0, which never exceeds the stored value, so such intents are
        // skipped. For example, with a last value of 100, a timestamp of 100 is skipped and 150 is
        // accepted.
        if (intent != null && !(intent.getLongExtra(DEEPLINK_TIMESTAMP, 0) <= lastIntentTimestamp))
        {
            // The timestamp is recorded before dispatch, so the intent counts as consumed even if
            // handleDeeplink returns false.
            lastIntentTimestamp = intent.getLongExtra(DEEPLINK_TIMESTAMP, 0);
            new StringBuilder("Handling deeplink:").append(intent.getData());
            handled = handleDeeplink(intent);
        }
        return handled;
    }

    protected abstract boolean handleDeeplink(Intent intent);
}
