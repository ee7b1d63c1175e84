// Stand-in for the Zopim chat SDK (not served): the floating chat widget, which the stand-in
// never shows.
package com.zopim.android.sdk.widget;

public final class ChatWidgetService {

    private ChatWidgetService() {
    }

    public static void disable() {
        // No widget to hide.
    }
}
