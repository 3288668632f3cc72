package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.presenter.IndexPresenter;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

/**
 * SHELL: the home screen, to be completed.
 */
public class MainActivity extends BaseActivity<IndexPresenter> {

    public DuoDrawerLayout mDlMain;
    public TextView mTvMobile;
    public LinearLayout mLlNotice;
    public ImageView mIvState;
    public TextView mTvState;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView mTvAgreement;
    public TextView mTvComment;
    public SuperTextView mCtvDailyRate;
    public SuperTextView mCtvAccountAmount;
    public SuperTextView mCtvRepaymentAmount;
    public SuperTextView mCtvRateFee;
    public TextView mTvDetailCharges;
    public TextView mTvTitle;
    public TextView mTvPayGuide;
    public RecyclerView mRvPeriod;
    public ViewPager mVpProduct;
    public Button mBtnReceive;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public IndexPresenter getPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
    }
}
