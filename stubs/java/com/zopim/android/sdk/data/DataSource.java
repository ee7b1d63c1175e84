// Stand-in for the Zopim chat SDK (not served): the live chat data and its observers. No agent
// is ever online here, so the account reads offline.
package com.zopim.android.sdk.data;

import com.zopim.android.sdk.data.observers.AgentsObserver;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.data.observers.ConnectionObserver;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.Department;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataSource {

    public static final DataSource INSTANCE = new DataSource();

    private final List<ConnectionObserver> connectionObservers = new ArrayList<>();
    private final List<AgentsObserver> agentsObservers = new ArrayList<>();
    private final List<ChatLogObserver> chatLogObservers = new ArrayList<>();
    private final Map<String, Agent> agents = new LinkedHashMap<>();
    private final Map<String, Department> departments = new LinkedHashMap<>();
    private Connection connection = new Connection(Connection.Status.UNKNOWN);

    private DataSource() {
    }

    // A new observer hears the current connection at once, then each change.
    public void addConnectionObserver(ConnectionObserver observer) {
        Connection current;
        synchronized (this) {
            connectionObservers.add(observer);
            current = connection;
        }
        observer.update(current);
    }

    public synchronized void deleteConnectionObserver(ConnectionObserver observer) {
        connectionObservers.remove(observer);
    }

    public synchronized void addAgentsObserver(AgentsObserver observer) {
        agentsObservers.add(observer);
    }

    public synchronized void deleteAgentsObserver(AgentsObserver observer) {
        agentsObservers.remove(observer);
    }

    public synchronized void addChatLogObserver(ChatLogObserver observer) {
        chatLogObservers.add(observer);
    }

    public synchronized void deleteChatLogObserver(ChatLogObserver observer) {
        chatLogObservers.remove(observer);
    }

    public synchronized Map<String, Department> getDepartments() {
        return new LinkedHashMap<>(departments);
    }

    public synchronized Account getAccount() {
        return new Account(agents.isEmpty() ? Account.Status.OFFLINE : Account.Status.ONLINE);
    }

    public synchronized Connection getConnection() {
        return connection;
    }

    public void setConnectionStatus(Connection.Status status) {
        List<ConnectionObserver> observers;
        synchronized (this) {
            connection = new Connection(status);
            observers = new ArrayList<>(connectionObservers);
        }
        for (ConnectionObserver observer : observers) {
            observer.update(connection);
        }
    }

    void notifyChatLog(LinkedHashMap<String, ChatLog> logs) {
        List<ChatLogObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(chatLogObservers);
        }
        for (ChatLogObserver observer : observers) {
            observer.update(logs);
        }
    }
}
