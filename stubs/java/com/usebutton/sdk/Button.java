// Stand-in for the Button attribution SDK (com.usebutton, not served). It keeps the user id and
// the referrer token of the last deep link it handed on; no Button server is reached, so a
// launch carries no deferred deep link and the referrer token stays empty.
package com.usebutton.sdk;

import android.content.Context;
import android.content.Intent;

public final class Button {

    public interface DeepLinkListener {
        void onDeepLink(Intent intent);

        void onNoDeepLink();
    }

    private static Button instance;

    private String userIdentifier;
    private String referrerToken;

    private Button() {
    }

    public static synchronized Button getButton(Context context) {
        if (instance == null) {
            instance = new Button();
        }
        return instance;
    }

    public static void checkForDeepLink(Context context, DeepLinkListener listener) {
        listener.onNoDeepLink();
    }

    public void start() {
        // Nothing to connect to.
    }

    public synchronized void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public synchronized String getReferrerToken() {
        return referrerToken;
    }

    public synchronized void logout() {
        userIdentifier = null;
        referrerToken = null;
    }
}
