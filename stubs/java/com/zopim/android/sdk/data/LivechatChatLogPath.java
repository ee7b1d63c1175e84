// Stand-in for the Zopim chat SDK (not served): the chat log of the current chat, in order.
package com.zopim.android.sdk.data;

import com.zopim.android.sdk.model.ChatLog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class LivechatChatLogPath {

    private static final LivechatChatLogPath INSTANCE = new LivechatChatLogPath();

    private final LinkedHashMap<String, ChatLog> logs = new LinkedHashMap<>();
    private int nextId;

    private LivechatChatLogPath() {
    }

    public static LivechatChatLogPath getInstance() {
        return INSTANCE;
    }

    public synchronized int countMessages(ChatLog.Type... types) {
        List<ChatLog.Type> wanted = Arrays.asList(types);
        int count = 0;
        for (ChatLog log : logs.values()) {
            if (wanted.contains(log.getType())) {
                count++;
            }
        }
        return count;
    }

    public synchronized LinkedHashMap<String, ChatLog> getData() {
        return new LinkedHashMap<>(logs);
    }

    public void add(ChatLog log) {
        synchronized (this) {
            logs.put("log" + nextId++, log);
        }
        DataSource.INSTANCE.notifyChatLog(getData());
    }

    // The app empties the log through reflection when a chat is over.
    private void clear() {
        synchronized (this) {
            logs.clear();
        }
        DataSource.INSTANCE.notifyChatLog(getData());
    }
}
