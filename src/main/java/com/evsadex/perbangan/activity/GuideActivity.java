/*
 * Welcome screen with one start button that moves on to MainActivity through
 * ActivityUtils.intentActivity.
 */
package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.view.View;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.wdjk.jrweidlib.common.ActivityUtils;
import com.wdjk.jrweidlib.utils.SpUtils;

/**
 * Shown on the first open only: it clears is_first_open, and its button leads to the home screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Written in initView, before any tap, so leaving this screen any way other than the
        // button still counts as having seen it.
        SpUtils.putBoolean(context, "is_first_open", false);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.intentActivity(MainActivity.class, true);
            }
        });
    }
}
