// Stand-in for the Zopim chat SDK (not served): a department of the chat account.
package com.zopim.android.sdk.model;

public class Department {

    public enum Status {
        ONLINE, OFFLINE
    }

    private final String name;
    private final Status status;

    public Department(String name, Status status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public Status getStatus() {
        return status;
    }
}
