package com.raldador.function.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ChatHelper;

/**
 * Receives the alarms of ChatHelper.scheduleChatPush: shows the "chat running" reminder a minute
 * before the chat times out, and takes it away when it has.
 */
public class ZopimChatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.raldador.helper.ZOPIM_CHAT_RUNNING_PUSH_SEND".equals(action)) {
            ChatHelper.showChatNotification(context);
        } else if ("com.raldador.helper.ZOPIM_CHAT_RUNNING_PUSH_DISMISS".equals(action)) {
            ChatHelper.cancelChatNotification(context);
        }
    }
}
