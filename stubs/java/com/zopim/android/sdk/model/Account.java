// Stand-in for the Zopim chat SDK (not served): the chat account, online while an agent is.
package com.zopim.android.sdk.model;

public class Account {

    public enum Status {
        ONLINE, OFFLINE
    }

    private final Status status;

    public Account(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
