// Stand-in for Google Cloud Messaging (GCM is not served): the token scope it names.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
