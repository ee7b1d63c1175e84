/*
 * Otto event bus, one per process, that dispatches every event on the Android main thread and
 * ignores repeated register or unregister calls for the same object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

public final class MainThreadBus extends Bus {

    private static MainThreadBus instance;

    /**
     * Tracks registered objects, so Otto sees only the first register of each object and an
     * unregister only for a registered one.
     */
    private final Set<Object> registeredSubscribers = new HashSet();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadBus() {
    }

    public static synchronized MainThreadBus getInstance() {
        if (instance == null) {
            instance = new MainThreadBus();
        }
        return instance;
    }

    @Override
    public final void register(Object o) {
        if (!registeredSubscribers.contains(o)) {
            registeredSubscribers.add(o);
            super.register(o);
        }
    }

    @Override
    public final void unregister(Object object) {
        if (registeredSubscribers.contains(object)) {
            registeredSubscribers.remove(object);
            super.unregister(object);
        }
    }

    @Override
    public final void post(final Object event) {
        // Posts from the main thread dispatch synchronously; from any other thread, the event is
        // queued on the main looper and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
