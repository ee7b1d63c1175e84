package unnamed;

import android.content.Context;

/**
 * The shop's build settings, and the feature settings the app reads at run time.
 */
public final class AppConfig {

    public static final String currencyCode = "GBP";
    public static final String country = "GB";
    public static final String apptimizeKey = "";
    public static final String trackingToken = "";
    public static final String apiKey = "";
    /**
     * The shop's merchant id at the fraud data collector; numeric.
     */
    public static final String fraudMerchantId = "100000";

    private static AppConfig instance;

    /**
     * Where Google Pay runs.
     */
    public Environment environment = new Environment();

    /**
     * The same settings for every caller.
     */
    public static AppConfig load(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
