package com.evsadex.perbangan.activity;

import android.os.Bundle;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;

/**
 * SHELL: to be completed.
 */
public class ExtensionStatusActivity extends BaseActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extension_status;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
