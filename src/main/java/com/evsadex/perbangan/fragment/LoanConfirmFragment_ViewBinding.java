/*
 * Connects LoanConfirmFragment to the views of fragment_loan_confirm. The ten display rows are
 * looked up and stored in the fragment's fields, and the confirm button, which has no field, is
 * wired to onViewClicked. unbind nulls the rows and detaches the button's listener.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;

public class LoanConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as spent.
     */
    private LoanConfirmFragment target;

    /**
     * The confirm button is kept only here, so that unbind can remove its listener.
     */
    private View viewBtnConfirm;

    public LoanConfirmFragment_ViewBinding(final LoanConfirmFragment target, View source) {
        this.target = target;

        View view;
        // Each row must exist with the given id and be a SuperTextView, or binding throws with the
        // quoted field name in its message.
        target.stvLoanAmount = Utils.findRequiredViewAsType(source, R.id.stv_loan_amount, "field 'stvLoanAmount'", SuperTextView.class);
        target.stvLoanPeriod = Utils.findRequiredViewAsType(source, R.id.stv_loan_period, "field 'stvLoanPeriod'", SuperTextView.class);
        target.stvServiceFee = Utils.findRequiredViewAsType(source, R.id.stv_service_fee, "field 'stvServiceFee'", SuperTextView.class);
        target.stvInterest = Utils.findRequiredViewAsType(source, R.id.stv_interest, "field 'stvInterest'", SuperTextView.class);
        target.stvArrivalAmount = Utils.findRequiredViewAsType(source, R.id.stv_arrival_amount, "field 'stvArrivalAmount'", SuperTextView.class);
        target.stvRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.stv_repayment_amount, "field 'stvRepaymentAmount'", SuperTextView.class);
        target.stvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.stv_repayment_date, "field 'stvRepaymentDate'", SuperTextView.class);
        target.stvRealName = Utils.findRequiredViewAsType(source, R.id.stv_real_name, "field 'stvRealName'", SuperTextView.class);
        target.stvBankName = Utils.findRequiredViewAsType(source, R.id.stv_bank_name, "field 'stvBankName'", SuperTextView.class);
        target.stvBankNumber = Utils.findRequiredViewAsType(source, R.id.stv_bank_number, "field 'stvBankNumber'", SuperTextView.class);
        // Looked up without a cast, since no field receives it; the description names only the
        // method.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        // Debounced: another click arriving before the main thread runs the listener's re-enable
        // post is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoanConfirmFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stvLoanAmount = null;
        target.stvLoanPeriod = null;
        target.stvServiceFee = null;
        target.stvInterest = null;
        target.stvArrivalAmount = null;
        target.stvRepaymentAmount = null;
        target.stvRepaymentDate = null;
        target.stvRealName = null;
        target.stvBankName = null;
        target.stvBankNumber = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
