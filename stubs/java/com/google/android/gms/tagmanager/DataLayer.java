// Stand-in for Google Tag Manager's data layer (the Tag Manager SDK is not served in a form that
// works here): the events pushed to it, kept in order. No tag fires.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    public static final String EVENT_KEY = "event";

    public final List<Map<String, Object>> pushed = new ArrayList<>();

    public synchronized void pushEvent(String event, Map<String, Object> values) {
        Map<String, Object> entry = new HashMap<>(values);
        entry.put(EVENT_KEY, event);
        pushed.add(entry);
    }
}
