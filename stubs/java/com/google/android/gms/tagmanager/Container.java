// Stand-in for Google Tag Manager's container (the Tag Manager SDK is not served in a form that
// works here): the values of the app's default container, a flat JSON object in res/raw.
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {

    private final JSONObject values;

    Container(JSONObject values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.optString(key, "");
    }

    public long getLong(String key) {
        return values.optLong(key, 0L);
    }
}
