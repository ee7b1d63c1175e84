// Stand-in for Appboy's in-app message (the Appboy SDK is not served).
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface InAppMessage {

    InAppMessageActionType getActionType();

    Uri getUri();

    Map<String, String> getExtras();
}
