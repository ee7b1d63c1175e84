package com.raldador.function;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.Order;
import unnamed.UserSessionStore;

/**
 * Service invoked to store objects on disk, without blocking the UI.
 * Call {@link #saveUser(Context)} to invoke the service.
 */
public class DataStorageService extends IntentService {

    static final String ACTION_SAVE_USER = "SAVE_USER";

    static final String ACTION_SAVE_ORDER = "SAVE_ORDER";

    public DataStorageService() {
        // IntentService requires a name for its worker thread; the class name is used here.
        super(DataStorageService.class.getName());
    }

    /**
     * Launches service to persist user data.
     *
     * @param context the context
     */
    public static void saveUser(Context context) {
        // Only queues the work: startService returns at once, and the write happens later on the
        // service's worker thread.
        Intent intent = new Intent(context, DataStorageService.class);
        intent.setAction(ACTION_SAVE_USER);
        context.startService(intent);
    }


    /**
     * Launches service to persist user order
     *
     * @param context the context
     */
    public static void saveOrder(Context context) {
        Intent intent = new Intent(context, DataStorageService.class);
        intent.setAction(ACTION_SAVE_ORDER);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or one without an action does nothing.
        if (null == intent || null == intent.getAction()) {
            return;
        }
        // Intents are handled one at a time in arrival order, so saves never overlap. Unknown
        // actions are ignored.
        switch (intent.getAction()) {
            case ACTION_SAVE_USER:
                //save the current user on a background thread
                UserSessionStore.saveSession(DataStorageService.this);
                break;
            case ACTION_SAVE_ORDER:
                //save the current order on a background thread
                Order.getCurrent().saveLastOrder(DataStorageService.this);
                break;
        }
    }
}
