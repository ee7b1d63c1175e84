package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.function.chat.HHZopimChatActivity;
import com.zopim.android.sdk.api.Chat;
import com.zopim.android.sdk.api.ChatServiceBinder;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.data.LivechatChatLogPath;
import com.zopim.android.sdk.data.observers.AgentsObserver;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.data.observers.ConnectionObserver;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.Department;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZopimChatFragment
        extends Fragment
{
    private static final String ZOPIM_CHAT_PROVIDER_MODE = "ZOPIM_CHAT_PROVIDER_MODE";
    private static final String ZOPIM_CHAT_INITIAL_MESSAGE_COUNT = "ZOPIM_CHAT_INITIAL_MESSAGE_COUNT";
    private static final String ZOPIM_CHAT_AGENT_MESSAGE_COUNT = "ZOPIM_CHAT_AGENT_MESSAGE_COUNT";
    private static final String ZOPIM_CHAT_CONNECTION_STATUS = "ZOPIM_CHAT_CONNECTION_STATUS";
    private static final String ZOPIM_CHAT_DATA_DEPARTMENTS = "ZOPIM_CHAT_DATA_DEPARTMENTS";
    private static final String ZOPIM_CHAT_DATA_ACCOUNT_STATUS = "ZOPIM_CHAT_DATA_ACCOUNT_STATUS";
    private static final String CHAT_SESSION_INITIALIZATION_TIMEOUT_ACTION = "chat.action.INITIALIZATION_TIMEOUT";
    private static final String CHAT_SESSION_TIMEOUT_ACTION = "chat.action.TIMEOUT";

    int providerMode = 1;

    private static Connection.Status connectionStatus = Connection.Status.UNKNOWN;

    private String pendingDataKey;

    /**
     * Tracks connection status changes and answers pending data requests.
     */
    private ConnectionObserver connectionObserver = new ConnectionObserver()
    {
        @Override
        public final void update(Connection connection)
        {
            if (connection != null)
            {
                Connection.Status status = connection.getStatus();
                if (status != null && !status.equals(Connection.Status.UNKNOWN))
                {
                    connectionStatus = status;
                    if (isDisconnected())
                    {
                        postToSessionListener(new ConnectionRunnable(ZopimChatFragment.this));

                        if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY
                                && pendingDataKey != null
                                && pendingDataKey.equals(ZOPIM_CHAT_DATA_DEPARTMENTS)
                                || providerMode == ChatSessionState.ChatMode.MODE_PRIMARY
                                && pendingDataKey != null
                                && pendingDataKey.equals(ZOPIM_CHAT_DATA_ACCOUNT_STATUS))
                        {
                            notifyNoConnection();
                        }
                    }
                    else if (isConnected())
                    {
                        notifyReady();
                        if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY
                                && pendingDataKey != null
                                && pendingDataKey.equals(ZOPIM_CHAT_DATA_ACCOUNT_STATUS))
                        {
                            notifyAccountStatus();

                        }
                        else if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY
                                && pendingDataKey != null
                                && pendingDataKey.equals(ZOPIM_CHAT_DATA_DEPARTMENTS))
                        {
                            Map<String, Department> map = ZopimChatApi.getDataSource().getDepartments();

                            List<String> list = null;
                            if (map != null && !map.isEmpty())
                            {
                                list = new ArrayList<>();

                                for (Department department : map.values())
                                {
                                    if (Department.Status.ONLINE.equals(department.getStatus()))
                                    {
                                        list.add(department.getName());
                                    }
                                }
                            }

                            pendingDataKey = null;

                            postToListener(new DepartmentsRunnable(ZopimChatFragment.this, list));
                        }
                    }
                }
            }
        }
    };

    public interface ChatEventListener
    {
        void onEventStart();

        void onEventEnd();
    }

    public interface AccountStatusListener
            extends ChatEventListener
    {
        void onAccountStatus(boolean online);
    }

    public static ZopimChatFragment findFragment(FragmentActivity activity)
    {
        return (ZopimChatFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    public static ZopimChatFragment getOrCreateFragment(FragmentActivity activity, int mode)
    {
        ZopimChatFragment fragment = findFragment(activity);
        if (fragment == null)
        {
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putInt(ZOPIM_CHAT_PROVIDER_MODE, mode);
            fragment = new ZopimChatFragment();
            fragment.setArguments(fragmentArgs);

            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG)
                    .commit();
        }
        return fragment;
    }

    public static void saveMessageCounts(Context context)
    {
        PreferenceFile.APPLICATION.getPrefsEditor(context.getApplicationContext())
                .putInt(ZOPIM_CHAT_INITIAL_MESSAGE_COUNT, initialMessageCount)
                .putInt(ZOPIM_CHAT_AGENT_MESSAGE_COUNT, getUnreadAgentMessageCount())
                .apply();
    }

    public static int restoreMessageCounts(Context context)
    {
        int unreadCount;
        SharedPreferences prefs = PreferenceFile.APPLICATION.getPrefs(context.getApplicationContext());
        initialMessageCount = prefs.getInt(ZOPIM_CHAT_INITIAL_MESSAGE_COUNT, 0);
        unreadCount = prefs.getInt(ZOPIM_CHAT_AGENT_MESSAGE_COUNT, 0);

        clearMessageCounts(context);

        return unreadCount;
    }

    public static void clearMessageCounts(Context context)
    {
        PreferenceFile.APPLICATION.getPrefsEditor(context.getApplicationContext())
                .remove(ZOPIM_CHAT_INITIAL_MESSAGE_COUNT)
                .remove(ZOPIM_CHAT_AGENT_MESSAGE_COUNT)
                .apply();
    }

    public static Integer getAgentCountForActivity(Activity activityClass)
    {
        Integer unreadCount = null;

        if (activityClass instanceof HHZopimChatActivity)
        {
            initialMessageCount = countMessages(ChatLog.Type.CHAT_MSG_AGENT);
            if (initialMessageCount < 0)
            {
                initialMessageCount = 0;
            }
            unreadCount = getUnreadAgentMessageCount();
        }

        return unreadCount;
    }

    public static int getUnreadAgentMessageCount()
    {
        int currentCount = countMessages(ChatLog.Type.CHAT_MSG_AGENT);
        int unreadCount = currentCount - initialMessageCount;

        return unreadCount >= 0 ? unreadCount : 0;
    }

    private static synchronized int countMessages(ChatLog.Type... types)
    {
        return LivechatChatLogPath.getInstance().countMessages(types);
    }

    public static long getLastVisitorMessageTime()
    {
        return timeoutState.lastMessageTime;
    }

    public static void resetTimeout()
    {
        if (timeoutState.timeoutTask != null)
        {
            timeoutState.timeoutTask.cancel();
        }

        timeoutState.lastMessageTime = 0;
    }

    private static boolean hasVisitorOrAgentMessages()
    {
        return countMessages(ChatLog.Type.CHAT_MSG_VISITOR, ChatLog.Type.CHAT_MSG_AGENT) > 0;
    }

    static boolean isConnected()
    {
        return connectionStatus.equals(Connection.Status.CONNECTED);
    }

    private static boolean isDisconnected()
    {
        return connectionStatus.equals(Connection.Status.NO_CONNECTION)
                || connectionStatus.equals(Connection.Status.CLOSED)
                || connectionStatus.equals(Connection.Status.DISCONNECTED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            Activity activity = getActivity();
            String status = PreferenceFile.APPLICATION.getPrefs(activity)
                    .getString(ZOPIM_CHAT_CONNECTION_STATUS, Connection.Status.UNKNOWN.getValue());
            connectionStatus = Connection.Status.getStatus(status);
        }

        Bundle args = getArguments();
        if (args != null && args.containsKey(ZOPIM_CHAT_PROVIDER_MODE))
        {
            providerMode = args.getInt(ZOPIM_CHAT_PROVIDER_MODE) == 0
                    ? 0
                    : ChatSessionState.ChatMode.MODE_PRIMARY;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY)
        {
            resumeOrStartChat();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        ZopimChatApi.getDataSource().addConnectionObserver(connectionObserver);
        ZopimChatApi.getDataSource().addAgentsObserver(agentsObserver);
        ZopimChatApi.getDataSource().addChatLogObserver(chatLogObserver);

        Activity activity = getActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHAT_SESSION_INITIALIZATION_TIMEOUT_ACTION);
        filter.addAction(CHAT_SESSION_TIMEOUT_ACTION);
        activity.registerReceiver(timeoutReceiver, filter);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY && !isChatServiceBound())
        {
            chat = ZopimChat.start(getActivity());
        }
    }

    private boolean isChatServiceBound()
    {
        FragmentActivity activity = getActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        ChatServiceBinder chatServiceBinder = (ChatServiceBinder) fm.findFragmentByTag(ChatServiceBinder.class.getName());

        return chatServiceBinder != null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString(ZOPIM_CHAT_CONNECTION_STATUS, connectionStatus.getValue());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause()
    {
        Activity activity = getActivity();
        PreferenceFile.APPLICATION.getPrefsEditor(activity)
                .putString(ZOPIM_CHAT_CONNECTION_STATUS, connectionStatus.getValue())
                .apply();

        super.onPause();
    }

    @Override
    public void onStop()
    {
        ZopimChatApi.getDataSource().deleteConnectionObserver(connectionObserver);
        ZopimChatApi.getDataSource().deleteAgentsObserver(agentsObserver);
        ZopimChatApi.getDataSource().deleteChatLogObserver(chatLogObserver);

        getActivity().unregisterReceiver(timeoutReceiver);

        super.onStop();
    }

    public final void refreshConnection()
    {
        if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY)
        {
            pendingDataKey = ZOPIM_CHAT_DATA_ACCOUNT_STATUS;
            if (isDisconnected())
            {
                notifyNoConnection();
            }
            else if (isConnected())
            {
                notifyAccountStatus();
            }
        }
    }

    private BroadcastReceiver timeoutReceiver = new BroadcastReceiver()
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            String action;
            if (intent != null)
            {
                action = intent.getAction();
                if (CHAT_SESSION_INITIALIZATION_TIMEOUT_ACTION.equals(action))
                {
                    if (providerMode == ChatSessionState.ChatMode.MODE_PRIMARY
                            && pendingDataKey != null
                            && pendingDataKey.equals(ZOPIM_CHAT_DATA_DEPARTMENTS)
                            || providerMode == ChatSessionState.ChatMode.MODE_PRIMARY
                            && pendingDataKey != null
                            && pendingDataKey.equals(ZOPIM_CHAT_DATA_ACCOUNT_STATUS))
                    {
                        notifyNoConnection();
                    }
                    postToSessionListener(new ConnectionRunnable(ZopimChatFragment.this));
                    endChat();
                }
                else if (CHAT_SESSION_TIMEOUT_ACTION.equals(action))
                {
                    if (hasVisitorOrAgentMessages())
                    {
                        postToListener(new ReadyNotifyRunnable(ZopimChatFragment.this));
                        postToSessionListener(new EndEventRunnable(ZopimChatFragment.this));
                    }

                    ChatHelper.clearChatLog();
                    clearMessageCounts(context);
                    resetTimeout();
                }
            }
        }
    };

    private ChatLogObserver chatLogObserver = new ChatLogObserver()
    {
        @Override
        public final void update(LinkedHashMap<String, ChatLog> logs)
        {
            if (logs != null && !logs.isEmpty())
            {
                Collection<ChatLog> logList = logs.values();
                Iterator<ChatLog> iterator = logList.iterator();

                ChatLog chatLog = iterator.next();

                while (iterator.hasNext())
                {
                    chatLog = iterator.next();
                }

                if (chatLog != null)
                {
                    if (ChatLog.Type.CHAT_MSG_AGENT.equals(chatLog.getType()))
                    {
                        postToSessionListener(new CountChangedRunnable(ZopimChatFragment.this));
                    }
                    else if (ChatLog.Type.CHAT_MSG_VISITOR.equals(chatLog.getType()))
                    {
                        TimeoutState state = timeoutState;
                        long timeoutMillis = new SessionTimeoutPolicy().getEffectiveTimeoutMillis();
                        new Handler(Looper.getMainLooper()).post(new ScheduleTimeoutRunnable(state, timeoutMillis));
                    }
                }
            }
        }
    };

    private AgentsObserver agentsObserver = new AgentsObserver()
    {
        @Override
        public final void update(Map<String, Agent> agents)
        {
            boolean reset = false;
            for (Agent agent : agents.values())
            {
                if (agent != null)
                {
                    Boolean agentisTyping = agent.isTyping();
                    if (agentisTyping != null)
                    {
                        reset |= agentisTyping;
                        if (reset)
                        {
                            postToSessionListener(new TypingRunnable(ZopimChatFragment.this));
                        }
                        else
                        {
                            postToSessionListener(new CountChangedRunnable(ZopimChatFragment.this));
                        }
                    }
                }
            }
        }
    };
    private Chat chat;

    ChatCountListener sessionListener;

    public interface ChatCountListener
            extends ChatEventListener
    {
        void onCountChanged(int newCount);

        void onCountCleared();
    }

    public final void setChatListener(AccountStatusListener listener)
    {
        this.listener = listener;
    }

    private void postToListener(Runnable run)
    {
        if (listener != null)
        {
            new Handler(Looper.getMainLooper()).post(run);
        }
        pendingDataKey = null;
    }

    private void postToSessionListener(Runnable run)
    {
        if (sessionListener != null)
        {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }

    private void notifyNoConnection()
    {
        postToListener(new StartEventRunnable(this));
    }

    private void notifyAccountStatus()
    {
        Account account = ZopimChatApi.getDataSource().getAccount();
        boolean accountOnline = account != null
                && account.getStatus() != null
                && account.getStatus().equals(Account.Status.ONLINE);

        pendingDataKey = null;
        postToListener(new AccountStatusRunnable(this, accountOnline));
    }

    private static TimeoutState timeoutState = new TimeoutState();

    private static int initialMessageCount = 0;

    private static final String TAG = ZopimChatFragment.class.getSimpleName();
    ReadyListener readyListener;

    final void notifyReady()
    {
        if (readyListener != null)
        {
            new Handler(Looper.getMainLooper()).post(new ReadyRunnable(this));
        }
    }

    public interface ReadyListener
    {
        void onReady();
    }

    public final void endChat()
    {
        pendingDataKey = null;
        if (chat != null)
        {
            chat.endChat();
        }
    }

    public final boolean isChatActive()
    {
        return chat != null && !chat.hasEnded() && hasVisitorOrAgentMessages();
    }

    final void resumeOrStartChat()
    {
        if (isChatServiceBound())
        {
            chat = ZopimChat.resume(getActivity());
        }
        else
        {
            chat = ZopimChat.start(getActivity());
        }
    }

    public AccountStatusListener listener;
}
