// Stand-in for the Zopim chat SDK (not served): the chat screen. It shows the chat log, sends
// what the visitor types into it, and ends the chat on request.
package com.zopim.android.sdk.prechat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zopim.android.sdk.R;
import com.zopim.android.sdk.api.Chat;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.data.LivechatChatLogPath;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.model.ChatLog;

import java.util.LinkedHashMap;

public class ZopimChatActivity extends AppCompatActivity {

    private Chat chat;
    private TextView logView;

    private final ChatLogObserver logObserver = new ChatLogObserver() {
        @Override
        public void update(final LinkedHashMap<String, ChatLog> logs) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLog(logs);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chat = ZopimChat.resume(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        toolbar.setTitle("Chat");
        root.addView(toolbar);

        ScrollView scroll = new ScrollView(this);
        logView = new TextView(this);
        scroll.addView(logView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final EditText input = new EditText(this);
        input.setHint("Type a message");
        root.addView(input);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            chat.send(input.getText().toString());
            input.setText("");
        });
        root.addView(send);
        Button end = new Button(this);
        end.setText("End chat");
        end.setOnClickListener(v -> onChatEnded());
        root.addView(end);
        setContentView(root);
        showLog(LivechatChatLogPath.getInstance().getData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZopimChatApi.getDataSource().addChatLogObserver(logObserver);
    }

    @Override
    protected void onStop() {
        ZopimChatApi.getDataSource().deleteChatLogObserver(logObserver);
        super.onStop();
    }

    public void onChatEnded() {
        chat.endChat();
        finish();
    }

    private void showLog(LinkedHashMap<String, ChatLog> logs) {
        StringBuilder text = new StringBuilder();
        for (ChatLog log : logs.values()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(log.getType() == ChatLog.Type.CHAT_MSG_VISITOR ? "Me: " : "")
                    .append(log.getMessage());
        }
        logView.setText(text);
    }
}
