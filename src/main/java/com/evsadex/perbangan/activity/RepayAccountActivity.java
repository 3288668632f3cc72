/*
 * Both presenters report to this one screen through loadSuccess, which picks its branch by the
 * type of the result object. refresh fires both load requests, and loadAfter stops the
 * pull-to-refresh spinner. The bank choices are rebuilt as radio buttons from the virtual
 * account's pay options on each load. Each button is tagged with its pay type and bank code, and
 * the create button reads that tag back to make its request.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.BankAccount;
import com.evsadex.perbangan.model.PaymentOptions;
import com.evsadex.perbangan.model.VirtualAccountModel;
import com.evsadex.perbangan.presenter.UserPresenter;
import com.evsadex.perbangan.presenter.VirtualAccountPresenter;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * Where to repay: the repayment account (UserPresenter.getRepayAccount) and the virtual account
 * (VirtualAccountPresenter: pulled on open and on pull to refresh, created for the bank and amount
 * chosen). Bank codes are shown by the names of the stored "pay_bank" config. Leads to
 * UploadCertificateActivity and closes once a proof was submitted there.
 */
public class RepayAccountActivity extends BaseActivity<UserPresenter> implements BaseView {

    /**
     * Request code for the proof upload; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CERTIFICATE = 100;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.tv_va_amount)
    TextView mTvVaAmount;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.tv_va_account)
    TextView mTvVaAccount;
    @BindView(R.id.rg_bank)
    RadioGroup mRgBank;
    @BindView(R.id.et_amount)
    EditText mEtAmount;

    /**
     * This field hides BaseActivity's presenter field; both hold the same object, since
     * getPresenter stores it here and BaseActivity stores the returned value.
     */
    private UserPresenter presenter;
    /**
     * BaseActivity attaches only the presenter from getPresenter, so this second one is handed the
     * screen in its constructor.
     */
    private VirtualAccountPresenter vaPresenter;
    /**
     * Bank code to display name, parsed from the stored "pay_bank" string and read only by
     * bankName.
     */
    private JSONObject payBanks;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_repay_account;
    }

    @Override
    public UserPresenter getPresenter() {
        presenter = new UserPresenter(this, this);
        return presenter;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.repayment_account);
        payBanks = JSON.parseObject(SpUtils.getString(context, "pay_bank", ""));
        vaPresenter = new VirtualAccountPresenter(context, this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Loads both accounts when the screen opens; later loads come from pull to refresh and
        // from a successful create.
        refresh();
    }

    private void refresh() {
        presenter.getRepayAccount();
        vaPresenter.pullVirtualAccount();
    }

    /**
     * Looks the code up in payBanks; when no name is found, the code itself is shown (through
     * StringUtils.getText), so a bank missing from the config still appears by its code.
     */
    private String bankName(String code) {
        String name = StringUtils.getJsonValue(code, "", payBanks);
        return StringUtils.isEmpty(name) ? StringUtils.getText(code) : name;
    }

    @Override
    public void loadBefore(int type) {

    }

    @Override
    public void loadSuccess(Object object) {
        // Each request's result arrives here, and its type selects the branch: a BankAccount fills
        // the repayment account, a VirtualAccountModel fills the amount, date, account and bank
        // choices, and an ApiResponse reloads both.
        if (object instanceof BankAccount) {
            BankAccount account = (BankAccount) object;
            mTvAccountName.setText(getString(R.string.loan_name, StringUtils.getText(account.getAcount_name())));
            mTvBankName.setText(getString(R.string.bank_name, bankName(account.getBank_code())));
            mTvAccountNumber.setText(getString(R.string.bank_no, StringUtils.getText(account.getAcount_number())));
        } else if (object instanceof VirtualAccountModel) {
            VirtualAccountModel va = (VirtualAccountModel) object;
            mTvVaAmount.setText(getString(R.string.amount_due, StringUtils.getText(va.getAmount())));
            mTvRepaymentDate.setText(getString(R.string.repayment_date, StringUtils.getText(va.getRepayment_date())));
            // With no account number yet, a fixed message takes the place of bank name and number.
            if (StringUtils.isEmpty(va.getAccount_number())) {
                mTvVaAccount.setText(R.string.no_virtual_account);
            } else {
                mTvVaAccount.setText(bankName(va.getBank_type()) + " " + va.getAccount_number());
            }
            // Clears the buttons of the previous load before rebuilding, so a refresh does not add
            // duplicates.
            mRgBank.removeAllViews();
            for (PaymentOptions option : va.getPay_options()) {
                for (String bank : option.getBankType()) {
                    RadioButton button = new RadioButton(context);
                    button.setId(View.generateViewId());
                    button.setText(bankName(bank));
                    // The tag holds pay type, then bank code, the order in which onViewClicked
                    // passes them to createVirtualAccount.
                    button.setTag(new String[]{option.getPayType(), bank});
                    mRgBank.addView(button);
                    // The first button added gets checked, and then any button whose bank equals
                    // the current virtual account's bank takes over. For example, with options A,
                    // B and C and the account on B, B ends checked. If one bank code is listed
                    // under two pay options, the later one stays checked.
                    if (mRgBank.getCheckedRadioButtonId() == View.NO_ID || bank.equals(va.getBank_type())) {
                        mRgBank.check(button.getId());
                    }
                }
            }
            // Prefills the amount with the amount due; the user may edit it before creating.
            mEtAmount.setText(StringUtils.getText(va.getAmount()));
        } else if (object instanceof ApiResponse) {
            // A virtual account was created: show it.
            refresh();
        }
    }

    @Override
    public void loadFailed(String errorMsg) {

    }

    @Override
    public void loadAfter() {
        // Runs after each request, so the spinner may stop before the second of the two refresh
        // requests has answered.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.btn_create_va, R.id.btn_upload_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_va:
                // With nothing checked, for instance when no pay options were loaded, the id is
                // View.NO_ID; findViewById then returns null and the tap does nothing.
                View checked = mRgBank.findViewById(mRgBank.getCheckedRadioButtonId());
                if (checked != null) {
                    String[] payment = (String[]) checked.getTag();
                    vaPresenter.createVirtualAccount(payment[0], payment[1], StringUtils.getEditText(mEtAmount));
                }
                break;
            case R.id.btn_upload_certificate:
                startActivityForResult(new Intent(this, UploadCertificateActivity.class), REQUEST_CERTIFICATE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when the upload screen returned OK with isSubmit true; leaving that screen
        // any other way keeps this one open.
        if (requestCode == REQUEST_CERTIFICATE && resultCode == RESULT_OK && data.getBooleanExtra("isSubmit", false)) {
            finish();
        }
    }
}
