/*
 * Shows the splash layout for two seconds and then opens either the guide or the main screen.
 * initView resets the "apply_source" preference to 0, logs an "app_open" event and starts a
 * one-shot CountDownTimer. onDestroy cancels the timer so no navigation fires after the activity
 * is gone.
 */
package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.gyf.barlibrary.ImmersionBar;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.wdjk.jrweidlib.common.ActivityUtils;
import com.wdjk.jrweidlib.utils.SpUtils;

/**
 *
 * 闪屏
 */
public class SplashActivity extends BaseActivity {

    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        SpUtils.putInt(context, "apply_source", 0);
        // log app_open event
        EventLogger.logEvent("app_open");
        // Keeps a repeated initView from starting a second timer.
        if (countDownTimer != null)return;
        // 2000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish acts.
        countDownTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // "is_first_open" defaults to true when unset, so a first launch with no stored
                // value goes to GuideActivity.
                ActivityUtils.intentActivity(SpUtils.getBoolean(context, "is_first_open",true) ? GuideActivity.class : MainActivity.class,true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(true).init();
    }
}
