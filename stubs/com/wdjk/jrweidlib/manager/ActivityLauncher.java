// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: starts a
// screen from the current foreground activity, with no Context argument. The app's Application
// calls ActivityLauncher.init(this) in onCreate.
package com.wdjk.jrweidlib.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityLauncher {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    /** Tracks the activity last created or resumed in the app. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) current.clear();
            }
        });
    }

    /** The current activity (used by common.ActivityUtils); null before init or after the last closes. */
    public static Activity currentActivity() {
        return current.get();
    }

    public static void intentActivity(Intent intent) {
        currentActivity().startActivity(intent);
    }

    public static void intentActivity(Class<?> target) {
        Activity activity = currentActivity();
        activity.startActivity(new Intent(activity, target));
    }
}
