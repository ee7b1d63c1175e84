// Stand-in for the Zopim chat SDK (not served): one chat of the visitor.
package com.zopim.android.sdk.api;

public interface Chat {

    void send(String message);

    void endChat();

    boolean hasEnded();
}
