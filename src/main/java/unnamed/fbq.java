package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The main-thread scheduler.
 */
public final class fbq {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }

    private fbq() {
    }
}
