package unnamed;

import rx.Observable;

/**
 * Emits the app config to those that wait on it.
 */
public final class AppConfigProvider {

    private static AppConfigProvider instance;

    public static AppConfigProvider getInstance() {
        if (instance == null) {
            instance = new AppConfigProvider();
        }
        return instance;
    }

    /**
     * The config is the same for every caller, so no context is needed to load it.
     */
    public Observable<AppConfig> observeConfig() {
        return Observable.fromCallable(() -> AppConfig.load(null));
    }
}
