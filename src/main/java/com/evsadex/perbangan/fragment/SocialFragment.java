package com.evsadex.perbangan.fragment;

import android.os.Bundle;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.presenter.LoanRepository;

/**
 * SHELL: to be completed.
 */
public class SocialFragment extends BaseFragment<LoanRepository> {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_social;
    }

    @Override
    public LoanRepository getPresenter() {
        return null;
    }
}
