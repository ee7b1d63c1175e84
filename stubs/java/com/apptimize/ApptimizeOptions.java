// Stand-in for the Apptimize A/B testing SDK (not served): its start options.
package com.apptimize;

public class ApptimizeOptions {

    long updateMetadataTimeout;

    public ApptimizeOptions setUpdateMetadataTimeout(long timeoutMillis) {
        this.updateMetadataTimeout = timeoutMillis;
        return this;
    }
}
