// Stand-in for Google Analytics' exception parser interface (see GoogleAnalytics).
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
