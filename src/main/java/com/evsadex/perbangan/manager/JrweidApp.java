package com.evsadex.perbangan.manager;

import android.app.Application;

import com.wdjk.jrweidlib.manager.ActivityLauncher;

/**
 * The application: kept as a static instance for code that needs a Context outside a screen.
 */
public class JrweidApp extends Application {

    private static JrweidApp instance;

    public static JrweidApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActivityLauncher.init(this);
    }
}
