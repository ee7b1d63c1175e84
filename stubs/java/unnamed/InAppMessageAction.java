// Stand-in for a button of Appboy's in-app message (the Appboy SDK is not served).
package unnamed;

import android.net.Uri;

public final class InAppMessageAction {

    public final InAppMessageActionType actionType;
    public final Uri uri;

    public InAppMessageAction(InAppMessageActionType actionType, Uri uri) {
        this.actionType = actionType;
        this.uri = uri;
    }
}
