// Stand-in for the Zopim chat SDK (not served): access to the live chat data.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.data.DataSource;

import java.util.concurrent.TimeUnit;

public final class ZopimChatApi {

    public static final long DEFAULT_CHAT_SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(10);

    private ZopimChatApi() {
    }

    public static DataSource getDataSource() {
        return DataSource.INSTANCE;
    }
}
