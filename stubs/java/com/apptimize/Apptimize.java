// Stand-in for the Apptimize A/B testing SDK (not served). No experiment server is reached, so
// no experiment runs: the user is enrolled in no test and every default stays.
package com.apptimize;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class Apptimize {

    public interface OnExperimentRunListener {
        void onExperimentRun(String experimentName, String variantName, boolean firstRun);
    }

    private static OnExperimentRunListener experimentRunListener;

    private Apptimize() {
    }

    public static void setup(Context context, String appKey, ApptimizeOptions options) {
        // Nothing to download.
    }

    public static synchronized void setOnExperimentRunListener(OnExperimentRunListener listener) {
        experimentRunListener = listener;
    }

    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return Collections.emptyMap();
    }
}
