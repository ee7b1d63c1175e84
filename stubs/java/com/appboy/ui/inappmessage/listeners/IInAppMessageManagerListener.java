// Stand-in for the Appboy UI SDK (not served): the app's say over in-app messages.
package com.appboy.ui.inappmessage.listeners;

import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;

import unnamed.InAppMessage;
import unnamed.InAppMessageAction;

public interface IInAppMessageManagerListener {

    boolean onInAppMessageReceived(InAppMessage inAppMessage);

    InAppMessageOperation beforeInAppMessageDisplayed(InAppMessage inAppMessage);

    boolean onInAppMessageClicked(InAppMessage inAppMessage, InAppMessageCloser closer);

    boolean onInAppMessageButtonClicked(InAppMessageAction action, InAppMessageCloser closer);

    void onInAppMessageDismissed(InAppMessage inAppMessage);
}
