// Stand-in for the Zopim chat SDK (not served): an agent of the account.
package com.zopim.android.sdk.model;

public class Agent {

    private final Boolean typing;

    public Agent(Boolean typing) {
        this.typing = typing;
    }

    public Boolean isTyping() {
        return typing;
    }
}
