package com.evsadex.perbangan.manager;

import android.app.Application;

import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.model.HttpHeaders;
import com.wdjk.jrweidlib.manager.ActivityLauncher;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * The application: kept as a static instance for code that needs a Context outside a screen. A
 * token saved by an earlier sign-in goes back on every request as the Authorization header.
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
        String token = SpUtils.getString(this, "token", "");
        if (!StringUtils.isEmpty(token)) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", token);
            OkHttpUtils.getInstance().addCommonHeaders(headers);
        }
    }
}
