// Stand-in for the analytics service, which can't be had here: writes each event to the log.
package com.evsadex.perbangan.analytics;

import android.util.Log;

public class EventLogger {

    public static void logEvent(String event) {
        Log.i("EventLogger", event);
    }
}
