/*
 * Result page after a loan application. The "type" extra chooses the success image and texts (0,
 * also used when the extra is absent) or the refusal ones (1). Its button opens
 * LoanProgressActivity and closes this page.
 */
package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseActivity;
import com.wdjk.jrweidlib.manager.ActivityLauncher;

public class LoanSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_loan_type)
    ImageView mIvLoanType;
    @BindView(R.id.tv_loan_type_title)
    TextView mTvLoanTypeTitle;
    @BindView(R.id.tv_loan_type_content)
    TextView mTvLoanTypeContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private int loanType;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {

        return R.layout.activity_loan_success;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter, because this page loads nothing.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets a single space as the toolbar title.
        setToolbar(" ");
        loanType = getIntent().getIntExtra("type", 0);
        // A type other than 0 or 1 leaves the layout's own image and texts unchanged.
        if (loanType == 0) {
            mIvLoanType.setImageResource(R.mipmap.icon_loan_success);
            mTvLoanTypeTitle.setText(R.string.loan_success_hint1);
            mTvLoanTypeContent.setText(R.string.loan_success_hint2);
        } else if (loanType == 1) {
            mIvLoanType.setImageResource(R.mipmap.icon_loan_fail);
            mTvLoanTypeTitle.setText(R.string.your_loan_apply_refuse);
            mTvLoanTypeContent.setText(R.string.can_no_apply_own_your_credit);
        }
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.intentActivity(LoanProgressActivity.class);
                // Finishing after the launch removes this page from the back stack, so backing out
                // of the progress screen does not return here.
                finish();
            }
        });
    }
}
