// Stand-in for the Zopim chat SDK (not served): told of every change to the agents.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Agent;

import java.util.Map;

public abstract class AgentsObserver {

    public abstract void update(Map<String, Agent> agents);
}
