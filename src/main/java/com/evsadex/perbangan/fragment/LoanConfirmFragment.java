/*
 * Shows the loan's figures before the loan is applied for, then sends the application. The amount
 * and day read from the arguments in onAttach go first to presenter.loanConfirm, whose
 * LoanConfirmModel fills the ten rows. They go again to presenter.applyLoan when confirm is
 * tapped. Both answers come back through loadSuccess, which tells them apart by type; an
 * ApplyResultModel ends either in the refuse dialog or in LoanSuccessActivity.
 */
package com.evsadex.perbangan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.LoanSuccessActivity;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.dialog.LoanRefuseDialog;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.manager.JrweidApp;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.LoanConfirmModel;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * 借款信息确认
 */
public class LoanConfirmFragment extends BaseFragment<LoanRepository> implements BaseView {

    @BindView(R.id.stv_loan_amount)
    SuperTextView stvLoanAmount;
    @BindView(R.id.stv_loan_period)
    SuperTextView stvLoanPeriod;
    @BindView(R.id.stv_service_fee)
    SuperTextView stvServiceFee;
    @BindView(R.id.stv_interest)
    SuperTextView stvInterest;
    @BindView(R.id.stv_arrival_amount)
    SuperTextView stvArrivalAmount;
    @BindView(R.id.stv_repayment_amount)
    SuperTextView stvRepaymentAmount;
    @BindView(R.id.stv_repayment_date)
    SuperTextView stvRepaymentDate;
    @BindView(R.id.stv_real_name)
    SuperTextView stvRealName;
    @BindView(R.id.stv_bank_name)
    SuperTextView stvBankName;
    @BindView(R.id.stv_bank_number)
    SuperTextView stvBankNumber;
    /**
     * Created in getPresenter and used by initView and by the confirm button.
     */
    private LoanRepository presenter;
    /**
     * Taken from the arguments; Bundle.getInt gives 0 for a missing key.
     */
    private int amount;
    private int day;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_loan_confirm;
    }

    @Override
    public LoanRepository getPresenter() {
        // Each call makes a new repository and replaces the field.
        presenter = new LoanRepository(context);
        return presenter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The amount and period chosen on the home screen; the server works out the figures.
        presenter.loanConfirm(amount, day, "");
    }

    @Override
    public void loadBefore(int page) {

    }

    @Override
    public void loadAfter() {

    }

    /**
     * Nothing is shown on failure; the rows keep their current text and the confirm button stays
     * usable.
     */
    @Override
    public void loadFailed(String massage) {

    }

    @Override
    public void loadSuccess(Object model) {
        // Money figures go through the amount format string and the period through loan_day; the
        // other rows show their text as it arrives.
        if (model instanceof LoanConfirmModel) {
            LoanConfirmModel confirm = (LoanConfirmModel) model;
            stvLoanAmount.setRightString(getString(R.string.amount, StringUtils.getText(confirm.getProduct())));
            stvLoanPeriod.setRightString(getString(R.string.loan_day, String.valueOf(confirm.getPeriod())));
            stvServiceFee.setRightString(getString(R.string.amount, StringUtils.getText(confirm.getService_fee())));
            stvInterest.setRightString(getString(R.string.amount, StringUtils.getText(confirm.getRate_fee())));
            stvArrivalAmount.setRightString(getString(R.string.amount, StringUtils.getText(confirm.getArrival_amount())));
            stvRepaymentAmount.setRightString(getString(R.string.amount, StringUtils.getText(confirm.getRepayment_amount())));
            stvRepaymentDate.setRightString(StringUtils.getText(confirm.getRepayment_date()));
            stvRealName.setRightString(StringUtils.getText(confirm.getReal_name()));
            stvBankName.setRightString(StringUtils.getText(confirm.getBank_name()));
            stvBankNumber.setRightString(StringUtils.getText(confirm.getBank_number()));
        }
        // As in BankAccountFragment: when show_loan_market is 1 and machine_reject is nonzero, the
        // refuse dialog is shown; otherwise the flow closes and LoanSuccessActivity opens.
        if (model instanceof ApplyResultModel) {
            ApplyResultModel result = (ApplyResultModel) model;
            // Example: show_loan_market 1 with machine_reject 0 takes the success path.
            // show_loan_market 0, which is also the value when the key was never stored, takes the
            // success path whatever machine_reject is.
            if (SpUtils.getInt(JrweidApp.getInstance(), "show_loan_market", 0) == 1 && result.getMachine_reject() != 0) {
                // Stored before the dialog so that later reads see the rejection; the success path
                // stores false instead.
                SpUtils.putBoolean(JrweidApp.getInstance(), "is_reject", true);
                LoanRefuseDialog dialog = new LoanRefuseDialog();
                // Without a pop the dialog gets no arguments and keeps its layout's title and
                // text.
                if (result.getPop() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringUtils.getText(result.getPop().getStrong()));
                    bundle.putString("content", StringUtils.getText(result.getPop().getNormal()));
                    dialog.setArguments(bundle);
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(dialog, "LoanRefuseDialog");
                // commitAllowingStateLoss does not throw if the result arrives after the
                // fragment's state was saved, at the price of the dialog possibly being lost.
                transaction.commitAllowingStateLoss();
                // Returning here skips the tracking, the switch event and LoanSuccessActivity.
                return;
            }
            AppsFlyerTracker.trackEvent("af_apply_success");
            EventLogger.logEvent("apply_success");
            SpUtils.putBoolean(JrweidApp.getInstance(), "is_reject", false);
            // passed is false here, unlike the default of the one-argument constructor.
            EventPoster.post(new FragmentSwitchEvent(9, false));
            // The Intent is built with the application context but started through the fragment's
            // own startActivity; the type extra is 0.
            startActivity(new Intent(JrweidApp.getInstance(), LoanSuccessActivity.class).putExtra("type", 0));
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // Sends the same amount and day that loanConfirm priced; the figures shown are not sent
        // back.
        presenter.applyLoan(amount, day);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must not be null here. onAttach runs before the fragment's view is
        // created, so the values are ready for loanConfirm.
        amount = getArguments().getInt("amount");
        day = getArguments().getInt("day");
    }
}
