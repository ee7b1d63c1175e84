// Stand-in for Google Tag Manager (the Tag Manager SDK is not served in a form that works here).
// A container loads from the default container resource that the app passes, a flat JSON object
// in res/raw; no container is fetched from a server.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class TagManager {

    public interface ResultCallback {
        void onResult(ContainerHolder containerHolder);
    }

    // The load of one container, handed to its callback.
    public static final class ContainerLoad {
        private final ContainerHolder holder;

        ContainerLoad(ContainerHolder holder) {
            this.holder = holder;
        }

        public void setResultCallback(ResultCallback callback, long timeout, TimeUnit unit) {
            callback.onResult(holder);
        }
    }

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        // The stand-in logs nothing.
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public ContainerLoad loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject values = new JSONObject(out.toString("UTF-8"));
            return new ContainerLoad(new ContainerHolder(Status.RESULT_SUCCESS, new Container(values)));
        } catch (IOException | JSONException | RuntimeException e) {
            return new ContainerLoad(new ContainerHolder(new Status(CommonStatusCodes.ERROR, e.toString()), null));
        }
    }
}
