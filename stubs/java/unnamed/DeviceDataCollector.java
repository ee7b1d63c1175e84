// Stand-in for the Kount device data collector (not served), which Braintree's fraud checks
// read device data through. It keeps its settings and the session ids it was asked to collect
// for; no device data is gathered or sent.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class DeviceDataCollector {

    public static final class LocationConfig {
        public static final int COLLECT = 1;
        public static final int SKIP = 2;

        private LocationConfig() {
        }
    }

    private static DeviceDataCollector instance;

    public Context context;
    public Boolean debug = Boolean.FALSE;
    public int merchantId;
    public int locationConfig = LocationConfig.SKIP;
    public int environment;
    public final List<String> sessionIds = new ArrayList<>();

    private DeviceDataCollector() {
    }

    public static synchronized DeviceDataCollector getInstance() {
        if (instance == null) {
            instance = new DeviceDataCollector();
        }
        return instance;
    }

    public void log(String tag, String message) {
        if (Boolean.TRUE.equals(debug)) {
            Log.d(tag == null ? "DeviceDataCollector" : tag, message);
        }
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public synchronized void collect(String sessionId) {
        sessionIds.add(sessionId);
    }
}
