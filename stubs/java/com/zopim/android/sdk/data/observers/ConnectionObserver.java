// Stand-in for the Zopim chat SDK (not served): told of every change to the connection.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Connection;

public abstract class ConnectionObserver {

    public abstract void update(Connection connection);
}
