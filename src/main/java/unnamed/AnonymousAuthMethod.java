/*
 * Provides credentials for anonymous use, derived from device and app values rather than stored.
 * The first key is the MD5 of the device value followed by "android"; the second is the MD5 of the
 * first key, "android" and the app key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Pair;

public final class AnonymousAuthMethod extends StoredCredentials {
    private static Pair<String, String> buildDeviceKeys() {
        String deviceId = ConfigValues.value;
        String appKey = AppInfo.key;
        String first = Md5Util.md5(String.format("%s%s", deviceId, "android"));
        String second = Md5Util.md5(String.format("%s%s%s", first, "android", appKey));
        return new Pair<>(first, second);
    }

    public static AnonymousAuthMethod create() {
        Pair keys = buildDeviceKeys();
        return new AnonymousAuthMethod((String) keys.first, (String) keys.second);
    }

    AnonymousAuthMethod() {
    }

    private AnonymousAuthMethod(String str, String str2) {
        super(str, str2);
    }

    @Override
    final void restore(SharedPreferences sharedPreferences) {
        // Ignores the stored preferences and recomputes both keys, so restored credentials follow
        // the current device and app values.
        Pair keys = buildDeviceKeys();
        setCredentials((String) keys.first, (String) keys.second);
    }
}
