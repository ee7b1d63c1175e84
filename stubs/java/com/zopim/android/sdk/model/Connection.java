// Stand-in for the Zopim chat SDK (not served): the state of the chat connection.
package com.zopim.android.sdk.model;

public class Connection {

    public enum Status {
        UNKNOWN, CONNECTING, CONNECTED, DISCONNECTED, NO_CONNECTION, CLOSED;

        public String getValue() {
            return name();
        }

        public static Status getStatus(String value) {
            for (Status status : values()) {
                if (status.name().equals(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private final Status status;

    public Connection(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
