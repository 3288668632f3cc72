// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: logging.
package com.wdjk.jrweidlib.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "jrweid";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
