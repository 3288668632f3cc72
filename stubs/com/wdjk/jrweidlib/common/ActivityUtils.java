// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: starts a
// screen from the current activity (tracked by manager.ActivityLauncher) and may close that one.
package com.wdjk.jrweidlib.common;

import android.app.Activity;
import android.content.Intent;

import com.wdjk.jrweidlib.manager.ActivityLauncher;

public class ActivityUtils {

    public static void intentActivity(Class<?> target, boolean finish) {
        Activity activity = ActivityLauncher.currentActivity();
        activity.startActivity(new Intent(activity, target));
        if (finish) activity.finish();
    }
}
