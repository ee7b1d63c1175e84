package unnamed;

import android.net.Uri;

/**
 * A screen that can give the link that reopens it.
 */
public interface UriSource {
    Uri getUri();
}
