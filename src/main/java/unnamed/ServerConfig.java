/*
 * Holds the server list read from a JSON config stream, together with the entry chosen for use.
 * init must run first: it parses the stream, attaches the debug preferences and picks the selected
 * entry, and until then getInstance returns null. Entries without a URL take one stored in
 * preferences and become editable; putPref writes to the same preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.List;

public final class ServerConfig {

    /**
     * Replaced on each init call.
     */
    private static ServerConfig instance = null;

    @SerializedName("servers")
    public List<ServerEntry> servers;
    private SharedPreferences prefs;
    public ServerEntry selectedServer;

    private ServerConfig() {
    }

    public static void init(InputStream configStream, Context context) {
        try {
            // The stream is decoded as UTF-8 and must hold a non-empty "servers" array; an empty
            // array throws InvalidParameterException.
            instance = new Gson().fromJson(new InputStreamReader(
                    configStream, "UTF-8"), ServerConfig.class);

            if (!instance.servers.isEmpty()) {
                // prefs must be set before selectServer, which reads them through getPref.
                instance.prefs = PreferenceFile.DEBUG_PREFS.getPrefs(context);
                instance.selectServer();
            } else {
                throw new InvalidParameterException("Empty servers configuration");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Cannot run app without server configuration", e);
        }
    }

    public static ServerConfig getInstance() {
        return instance;
    }

    private void selectServer() {
        String previousSelectedServerName = getPref("SELECTED_SERVER");
        for (ServerEntry serverEntry : servers) {
            // Entries for which TextUtils.isEmpty holds on the URL take their URL from prefs, stored under the
            // entry name plus "SERVER_URL".
            if (TextUtils.isEmpty(serverEntry.url)) {
                String prefUrl = getPref(serverEntry.name + "SERVER_URL");
                serverEntry.url = prefUrl;
                serverEntry.editable = true;
            }
            // The loop does not stop at a match, so every entry still gets its URL filled in, and
            // if two entries share the name the later one is selected.
            if (serverEntry.name.equals(previousSelectedServerName)) {
                selectedServer = serverEntry;
            }
        }

        if (selectedServer == null) {
            // Fallback: with entries A and B and no stored selection matching either name, A is
            // used.
            selectedServer = servers.get(0);
        }
    }

    public final void putPref(String str, String str2) {
        // apply stores the change asynchronously; selectedServer is recomputed only by init.
        prefs.edit().putString(str, str2).apply();
    }

    private String getPref(String str) {
        return prefs.getString(str, "");
    }

    public static final class ServerEntry {

        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("distil_protected")
        public boolean distilEnabled;
        /**
         * Set to true by selectServer for entries whose URL came from preferences.
         */
        public boolean editable;
    }

}
