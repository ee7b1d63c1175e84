// Stand-in for the Zopim chat SDK (not served): the headless fragment that keeps a started chat
// bound to its activity.
package com.zopim.android.sdk.api;

import android.support.v4.app.Fragment;

public class ChatServiceBinder extends Fragment {
}
