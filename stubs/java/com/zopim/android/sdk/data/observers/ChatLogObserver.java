// Stand-in for the Zopim chat SDK (not served): told of every change to the chat log.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.ChatLog;

import java.util.LinkedHashMap;

public abstract class ChatLogObserver {

    public abstract void update(LinkedHashMap<String, ChatLog> logs);
}
