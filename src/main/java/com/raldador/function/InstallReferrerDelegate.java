package com.raldador.function;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Catches the install referrer broadcast and forwards it to the other
 * BroadcastReceivers listed in the manifest meta-data.
 */
public class InstallReferrerDelegate extends BroadcastReceiver {

    /**
     * Each listed class gets a fresh instance, created by reflection, and the same context and
     * intent. Order follows getForwardingReceivers, and each class needs a public no-argument
     * constructor.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> forwardingReceivers = getForwardingReceivers(context);
        for (String receiverClass : forwardingReceivers) {
            // A failure in one receiver does not stop the rest from getting the broadcast.
            try {
                BroadcastReceiver recv = (BroadcastReceiver) Class.forName(receiverClass).newInstance();
                recv.onReceive(context, intent);
            } catch (ClassNotFoundException e) {
                // receiver class is not present, skip it
            } catch (Exception e) {
                new StringBuilder("Forwarding to ").append(receiverClass).append(" failed:");
            }
        }
    }

    /**
     * Looks at the Manifest to find out which Receivers we need to notify.
     * @param context the context
     */
    private static List<String> getForwardingReceivers(Context context) {
        List<String> out = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        if (null == pm) {
            return out;
        }

        // Meta-data is read from this receiver's own manifest entry.
        ComponentName cn = new ComponentName(context, InstallReferrerDelegate.class);

        Bundle metaData;
        try {
            ActivityInfo info = pm.getReceiverInfo(cn,  PackageManager.GET_META_DATA);

            // With no receiver info or no meta-data, the list is empty and nothing is forwarded.
            if (null == info || null == info.metaData || null == info.metaData.keySet()) {
                return out;
            }
            metaData = info.metaData;

        } catch (PackageManager.NameNotFoundException e){
            return out;
        }

        //it interrogates the metaData from the manifest
        //and sorts it so that it can forward in order.
        List<String> keys = new ArrayList<>(metaData.keySet());
        // Keys sort as plain strings, so "forward.10" comes before "forward.2".
        Collections.sort(keys);

        for (String key : keys) {
            //We're looking for anything of this pattern
            if (!key.startsWith("forward.")) {
                continue;
            }

            // Values that are blank or not strings are skipped. Names are trimmed before use.
            String className = metaData.getString(key);
            if (null != className && !className.trim().equals("")) {
                out.add(className.trim());
            }
        }
        return out;
    }



}
