// Stand-in for the Zopim chat SDK (not served): starts and resumes the visitor's chat. Nothing
// goes to a chat server; the chat connects at once and no agent is ever online.
package com.zopim.android.sdk.api;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zopim.android.sdk.data.DataSource;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.EmailTranscript;
import com.zopim.android.sdk.store.Storage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ZopimChat {

    private static final List<String> trackedEvents = new ArrayList<>();
    private static DefaultConfig config;
    private static ChatSession session;

    private ZopimChat() {
    }

    public static synchronized DefaultConfig init(String accountKey) {
        config = new DefaultConfig(accountKey);
        return config;
    }

    public static Chat start(Activity activity) {
        ChatSession current;
        synchronized (ZopimChat.class) {
            if (session == null || session.hasEnded()) {
                session = new ChatSession();
            }
            current = session;
        }
        bind(activity);
        DataSource.INSTANCE.setConnectionStatus(Connection.Status.CONNECTED);
        return current;
    }

    public static Chat resume(Activity activity) {
        return start(activity);
    }

    public static void setVisitorInfo(VisitorInfo visitorInfo) {
        Storage.visitorInfo().set(visitorInfo);
    }

    // The visitor's path through the app, which the SDK shows to the agent.
    public static synchronized void trackEvent(String event) {
        trackedEvents.add(event);
    }

    private static void bind(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            String tag = ChatServiceBinder.class.getName();
            if (fm.findFragmentByTag(tag) == null) {
                fm.beginTransaction().add(new ChatServiceBinder(), tag).commitAllowingStateLoss();
            }
        }
    }

    public static class DefaultConfig {
        final String accountKey;
        EmailTranscript emailTranscript;
        long sessionTimeout = ZopimChatApi.DEFAULT_CHAT_SESSION_TIMEOUT;

        DefaultConfig(String accountKey) {
            this.accountKey = accountKey;
        }

        public DefaultConfig emailTranscript(EmailTranscript emailTranscript) {
            this.emailTranscript = emailTranscript;
            return this;
        }

        public DefaultConfig sessionTimeout(long sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            return this;
        }
    }

    public static class SessionConfig implements Serializable {
        EmailTranscript emailTranscript;

        public SessionConfig emailTranscript(EmailTranscript emailTranscript) {
            this.emailTranscript = emailTranscript;
            return this;
        }
    }
}
