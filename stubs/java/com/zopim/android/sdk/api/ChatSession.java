// Stand-in for the Zopim chat SDK (not served): a chat whose log keeps what the visitor sends.
// With no agent online, the chat says so once, as a system line in the log.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.data.DataSource;
import com.zopim.android.sdk.data.LivechatChatLogPath;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;

final class ChatSession implements Chat {

    static final String NO_AGENTS_MESSAGE = "No agents are online at the moment.";

    private boolean ended;
    private boolean offlineReported;

    @Override
    public synchronized void send(String message) {
        if (ended || message == null || message.trim().isEmpty()) {
            return;
        }
        LivechatChatLogPath.getInstance().add(new ChatLog(ChatLog.Type.CHAT_MSG_VISITOR, message.trim()));
        if (!offlineReported && DataSource.INSTANCE.getAccount().getStatus() == Account.Status.OFFLINE) {
            offlineReported = true;
            LivechatChatLogPath.getInstance().add(new ChatLog(ChatLog.Type.CHAT_MSG_SYSTEM, NO_AGENTS_MESSAGE));
        }
    }

    @Override
    public void endChat() {
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
        }
        DataSource.INSTANCE.setConnectionStatus(Connection.Status.CLOSED);
    }

    @Override
    public synchronized boolean hasEnded() {
        return ended;
    }
}
