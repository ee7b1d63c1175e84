/*
 * Listens to Appboy in-app message events. It reports shown, clicked, button-click and dismissed
 * events to their trackers, and keeps the last displayed message in a static field. Button clicks
 * receive only the action, so the click tracker is given that stored message. Clicks and dismissal
 * then clear it, ready for the next message.
 */
package unnamed;

import android.content.Context;

import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public final class InAppMessageHandler implements IInAppMessageManagerListener {

    private Context context;
    /**
     * Static, so it is shared across every handler instance. It is set just before display and
     * cleared on click or dismissal.
     */
    private static InAppMessage lastMessage;

    public InAppMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onInAppMessageReceived(InAppMessage inAppMessage) {
        // Returns false for every message, so none is claimed as handled at this point.
        return false;
    }

    @Override
    public final InAppMessageOperation beforeInAppMessageDisplayed(InAppMessage inAppMessage) {
        InAppMessageShownTracker.track(context, inAppMessage);
        lastMessage = inAppMessage;
        // Every message is tracked and then shown at once, with no deferring or discarding.
        return InAppMessageOperation.DISPLAY_NOW;
    }

    @Override
    public final boolean onInAppMessageClicked(InAppMessage inAppMessage, InAppMessageCloser inAppMessageCloser) {
        InAppMessageClickTracker.trackClicked(context, inAppMessage);
        lastMessage = null;
        // Returns false, so the click is not marked as handled here.
        return false;
    }

    @Override
    public final boolean onInAppMessageButtonClicked(InAppMessageAction inAppMessageAction, InAppMessageCloser inAppMessageCloser) {
        // The button callback carries no message, so the one stored at display time is used. It is
        // null if nothing was displayed since the last clear.
        InAppMessageClickTracker.trackClickedWithCta(context, lastMessage, inAppMessageAction);
        lastMessage = null;
        return false;
    }

    @Override
    public final void onInAppMessageDismissed(InAppMessage inAppMessage) {
        InAppMessageClosedTracker.track(context, inAppMessage);
        lastMessage = null;
    }
}
