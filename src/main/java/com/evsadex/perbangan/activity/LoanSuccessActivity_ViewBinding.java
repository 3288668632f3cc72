/*
 * Looks up LoanSuccessActivity's loan-type image, title, content and submit button in its layout,
 * then nulls those fields again in unbind. No click listener is set on the submit button here.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class LoanSuccessActivity_ViewBinding implements Unbinder {
    private LoanSuccessActivity target;

    public LoanSuccessActivity_ViewBinding(LoanSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoanSuccessActivity_ViewBinding(LoanSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is of another type, so a layout change fails at bind time.
        target.mIvLoanType = Utils.findRequiredViewAsType(source, R.id.iv_loan_type, "field 'mIvLoanType'", ImageView.class);
        target.mTvLoanTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_type_title, "field 'mTvLoanTypeTitle'", TextView.class);
        target.mTvLoanTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_loan_type_content, "field 'mTvLoanTypeContent'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        LoanSuccessActivity target = this.target;
        // unbind is single-use: it clears target, and a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLoanType = null;
        target.mTvLoanTypeTitle = null;
        target.mTvLoanTypeContent = null;
        target.mBtnSubmit = null;
    }
}
