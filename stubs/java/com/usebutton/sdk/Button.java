// Stand-in for the Button attribution SDK (com.usebutton, not served). It keeps the user id and
// the referrer token that the link opening the app carries (its btn_ref parameter); no Button
// server is reached, so a launch carries no deferred deep link.
package com.usebutton.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
        Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
        String token = link != null && link.isHierarchical() ? link.getQueryParameter("btn_ref") : null;
        if (token != null) {
            getButton(context).referrerToken = token;
        }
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
