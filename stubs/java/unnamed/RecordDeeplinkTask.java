// Stand-in for the Adjust SDK's task that records an opened deep link (Adjust is not served).
package unnamed;

import android.net.Uri;

public final class RecordDeeplinkTask implements Runnable {

    private final AdjustActivityHandler handler;
    private final Uri uri;
    private final long clickTime;

    public RecordDeeplinkTask(AdjustActivityHandler handler, Uri uri, long clickTime) {
        this.handler = handler;
        this.uri = uri;
        this.clickTime = clickTime;
    }

    @Override
    public void run() {
        handler.deeplinks.add(uri);
    }
}
