// Stand-in for the Zopim chat SDK (not served): what the SDK keeps about the visitor, here in
// memory.
package com.zopim.android.sdk.store;

import android.content.Context;

import com.zopim.android.sdk.model.VisitorInfo;

public final class Storage {

    private static final VisitorInfoStorage VISITOR_INFO = new VisitorInfoStorage();

    private Storage() {
    }

    public static void init(Context context) {
        // Nothing to open: the stand-in keeps its data in memory.
    }

    public static VisitorInfoStorage visitorInfo() {
        return VISITOR_INFO;
    }

    public static final class VisitorInfoStorage {
        private VisitorInfo visitorInfo;

        public synchronized VisitorInfo get() {
            return visitorInfo;
        }

        public synchronized void set(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
        }

        public synchronized void delete() {
            visitorInfo = null;
        }
    }
}
