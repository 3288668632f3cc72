// Stand-in for the ad attribution service (AppsFlyer), which can't be had here: writes each
// event to the log.
package com.evsadex.perbangan.tracking;

import android.util.Log;

public class AppsFlyerTracker {

    public static void trackEvent(String event) {
        Log.i("AppsFlyerTracker", event);
    }
}
