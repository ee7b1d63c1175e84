// Stand-in for Google Tag Manager's container holder (the Tag Manager SDK is not served in a form
// that works here). With no server to refresh from, the container it holds is available as soon
// as a listener asks for it.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

public class ContainerHolder {

    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final Status status;
    private final Container container;

    ContainerHolder(Status status, Container container) {
        this.status = status;
        this.container = container;
    }

    public Status getStatus() {
        return status;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        if (listener != null && container != null) {
            listener.onContainerAvailable(this, "default");
        }
    }
}
