/*
 * Read-only screen for one extension application. initView takes the ExtensionApplyModel from the
 * intent and writes its status, day count, fee, account number, new repayment date and apply time
 * into the bound text views. It makes no requests of its own.
 */
package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * Shows an extension application, given as the "extensionApplyData" extra (after a commit, or
 * from "check progress" in the loan progress).
 */
public class ExtensionStatusActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_ext_day)
    TextView mTvExtDay;
    @BindView(R.id.tv_ext_fee)
    TextView mTvExtFee;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extension_status;
    }

    @Override
    public BasePresenter getPresenter() {
        // Null because everything shown arrives with the intent, and nothing is loaded here.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.extension_status);
        // A missing extra leaves model null, so every caller must put extensionApplyData in the
        // intent.
        ExtensionApplyModel model = (ExtensionApplyModel) getIntent().getSerializableExtra("extensionApplyData");
        mTvStatus.setText(StringUtils.getText(model.getStatus()));
        mTvExtDay.setText(getString(R.string.extension_day, StringUtils.getText(model.getExt_day())));
        mTvExtFee.setText(getString(R.string.extension_fee, StringUtils.getText(model.getExt_fee())));
        mTvAccountNumber.setText(getString(R.string.pay_account_number, StringUtils.getText(model.getAccount_number())));
        mTvRepaymentDate.setText(getString(R.string.new_repayment_date, StringUtils.getText(model.getRepayment_date())));
        // The formatted apply time passes through getHtmlText, so the string is shown as HTML
        // rather than as plain text.
        mTvApplyTime.setText(StringUtils.getHtmlText(context, getString(R.string.apply_time, StringUtils.getText(model.getApply_time()))));
    }
}
