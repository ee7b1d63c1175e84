// Stand-in for the Zopim chat SDK (not served): one line of the chat log.
package com.zopim.android.sdk.model;

public class ChatLog {

    public enum Type {
        CHAT_MSG_VISITOR, CHAT_MSG_AGENT, CHAT_MSG_SYSTEM
    }

    private final Type type;
    private final String message;
    private final long timestamp;

    public ChatLog(Type type, String message) {
        this.type = type;
        this.message = message;
        this.timestamp = System.currentTimeMillis();
    }

    public Type getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
