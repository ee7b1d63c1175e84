// Stand-in for the Zopim chat SDK (not served): whether the visitor is offered the transcript.
package com.zopim.android.sdk.prechat;

public enum EmailTranscript {
    DISABLED, OPTIONAL
}
