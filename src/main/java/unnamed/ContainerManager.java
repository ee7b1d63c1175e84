/*
 * Holds the app-wide tag manager container. initialize starts a load that prefers a non-default
 * container over the bundled default resource, and its callback stores the resulting holder in the
 * lazily created singleton. Later refreshes arrive through onContainerAvailable, which replaces
 * the holder and republishes the container through containerState. Readers use getContainer or
 * getLong, which yield null or 0 until a holder is present.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public final class ContainerManager implements ContainerHolder.ContainerAvailableListener {

    private static ContainerManager instance;

    private ContainerHolder holder = null;

    public ResultHolder<Container> containerState = ResultHolder.of(null);

    private ContainerManager() {
    }

    public static ContainerManager getInstance() {
        if (instance == null) {
            instance = new ContainerManager();
        }
        return instance;
    }

    public static void initialize(Application app) {
        final TagManager manager = TagManager.getInstance(app);
        manager.setVerboseLoggingEnabled(false);
        // The callback waits at most two seconds. On failure or timeout the holder is still
        // stored, but no listener is set and containerState is not updated.
        manager.loadContainerPreferNonDefault(app.getString(R.string.container_id), R.raw.gtm_default)
                .setResultCallback(containerHolder -> {
                    final ContainerManager instance = ContainerManager.getInstance();
                    instance.holder = containerHolder;
                    if (containerHolder.getStatus().isSuccess()) {
                        containerHolder.setContainerAvailableListener(instance);
                        instance.containerState.setValue(instance.getContainer());
                    }
                }, 2, TimeUnit.SECONDS);
    }

    @Override
    public final void onContainerAvailable(final ContainerHolder holder, final String containerVersion) {
        this.holder = holder;
        // containerState is updated here and in the initial load callback.
        containerState.setValue(getContainer());
    }

    static final Boolean checkIsContainerPresent(final Container container) {
        return container != null;
    }

    public final Container getContainer() {
        return holder != null ? holder.getContainer() : null;
    }

    public final long getLong(final String key) {
        return getContainer() == null ? 0 : getContainer().getLong(key);
    }
}
