/*
 * Collects the bank account number and the opening bank for a loan application and sends them
 * together with the time spent on the screen. The bank list comes from a JSON object cached in
 * preferences under "bank", which maps codes to display names. A BankInfo from the presenter fills
 * the real name, the bank and the account number. The account field is reformatted while typing:
 * onTextChanged computes cursorPos and afterTextChanged applies it. Time on screen builds up in
 * stayedMillis across onStop, submit and onBackCache, and saveBankProfile sends it with the action
 * "submit" or "cancle".
 */
package com.evsadex.perbangan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.evsadex.perbangan.activity.LoanSuccessActivity;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.DataRefreshEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.dialog.LoanRefuseDialog;
import com.evsadex.perbangan.dialog.SelectOptionDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.manager.JrweidApp;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.BankInfo;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.JrweidEditText;
import com.wdjk.jrweidlib.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡信息填写
 */

public class BankAccountFragment extends BaseFragment<LoanRepository> implements BaseView {


    @BindView(R.id.et_bank_account)
    JrweidEditText etBankAccount;
    @BindView(R.id.stv_account_opening_bank)
    SuperTextView stvAccountOpeningBank;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.stv_real_name)
    SuperTextView stvRealName;
    private LoanRepository presenter;
    /**
     * Display names in the order of the cached JSON. An index chosen in the dialog maps back to a
     * code through bankOptions.
     */
    private List<String> bankNames;
    private int selectedBankIndex;
    private BankInfo bankInfo;
    private String bankCache;
    /**
     * Stays null when no bank list is cached.
     */
    private JSONObject bankOptions;
    /**
     * Chosen in onTextChanged and applied after reformatting, clamped to the formatted length. For
     * example, a cursorPos of 12 with formatted text of length 9 puts the cursor at 9.
     */
    private int cursorPos = 0;
    /**
     * The formatted text from the previous afterTextChanged. It starts empty, so the first change
     * skips the cursor calculation.
     */
    private String formattedText = "";
    /**
     * Key of the chosen bank in bankOptions, sent as the bank name.
     */
    private String bankCode;
    /**
     * The field text after the previous change, used to detect when the field goes from empty to
     * filled or from filled to empty.
     */
    private String lastText;
    private int changeCount = 0;
    /**
     * A value of 1 hides the submit button, stops the DataRefreshEvent posts from the account
     * field, and blocks the automatic save in onBackCache.
     */
    private int isSubmit;
    private int amount;
    private int day;
    private int repeatLoan;
    /**
     * Total milliseconds on screen. Each addition measures from resumeTime, and submit and
     * onBackCache move resumeTime to now so the same interval is not added again. It is sent with
     * every save and is never reset in this class.
     */
    private long stayedMillis;
    private long resumeTime;
    private long stopTime;
    private String action;
    private JSONObject formData;
    /**
     * An automatic save on leaving happens only once stayedMillis is greater than this value.
     */
    private long minUpTime;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_bank_account;
    }

    @Override
    public LoanRepository getPresenter() {
        // The presenter field is assigned only here, and every request in this class goes through
        // it.
        presenter = new LoanRepository(getActivity());
        return presenter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bankNames = new ArrayList<>();
        bankCache = SpUtils.getString(context, "bank", "");
        if (!StringUtils.isEmpty(bankCache)) {
            // Feature.OrderedField keeps the key order, so the positions in bankNames follow the
            // order in the cached JSON.
            bankOptions = JSON.parseObject(bankCache, Feature.OrderedField);
        }
        bankNames = StringUtils.jsonObject2List("", bankOptions);
        presenter.getBankInfo();
        if (isSubmit == 1) {
            btnSubmit.setVisibility(View.GONE);
        }
        etBankAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etBankAccount.setSelection(etBankAccount.getText().toString().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change starting at position 0 that inserts text returns early and keeps the
                // old cursorPos. Otherwise, when the reformatted text is no longer than the last
                // formatted text (for example after a deletion), the cursor stays at the edit
                // start. When the text grew, the cursor goes to its end.
                if (start == 0 && count > 0) return;
                String numberStr = StringUtils.getEditText(etBankAccount);
                if (!StringUtils.isEmpty(numberStr) && !StringUtils.isEmpty(formattedText)) {
                    String formatText = StringUtils.addLineByEdit(numberStr);
                    if (formatText.length() <= formattedText.length()) {
                        cursorPos = start;
                    } else {
                        cursorPos = formatText.length();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts only on a transition: true when the field goes from empty to filled, false
                // when it goes back to empty. Edits that keep the field non-empty post nothing.
                if (isSubmit == 0) {
                    if (StringUtils.isEmpty(lastText) && !StringUtils.isEmpty(s.toString().trim())) {
                        EventPoster.post(new DataRefreshEvent(4, true));
                    } else if (!StringUtils.isEmpty(lastText) && StringUtils.isEmpty(s.toString().trim())) {
                        EventPoster.post(new DataRefreshEvent(4, false));
                    }
                }
                // When the text differs from its formatted form, setText runs this watcher again,
                // and the nested call stops once the text equals its own formatted form.
                // saveBankProfile removes "-" before sending, so the stored number carries no
                // separators.
                String numberStr = StringUtils.getEditText(etBankAccount);
                String formatText = StringUtils.addLineByEdit(numberStr);
                formattedText = formatText;
                if (!numberStr.equals(formatText)) {
                    etBankAccount.setText(formatText);
                    etBankAccount.setSelection(cursorPos > formatText.length() ? formatText.length() : cursorPos);
                }
                lastText = s.toString();
                changeCount++;
            }
        });
    }


    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void loadBefore(int page) {
        LoadingDialog.show(getActivity());
    }

    @Override
    public void loadAfter() {
        LoadingDialog.dismiss(getActivity());
    }

    @Override
    public void loadFailed(String massage) {
        ToastUtils.showShort(context, massage);
    }

    @Override
    public void loadSuccess(Object model) {
        if (model != null) {
            if (model instanceof ApiResponse) {
                // The cached draft under bankAccountData is removed, two analytics events are
                // logged and FragmentSwitchEvent(5) is posted.
                SpUtils.remove(context, "bankAccountData");
                AppsFlyerTracker.trackEvent("af_submit_bank_info");
                EventLogger.logEvent("submit_bank_info");
                EventPoster.post(new FragmentSwitchEvent(5));
            }
            if (model instanceof BankInfo) {
                // The stored code is looked up in bankOptions to get its display name. When a
                // value is empty, showSelection shows the grey placeholder instead.
                showSelection(stvRealName, ((BankInfo) model).getReal_name());
                bankInfo = (BankInfo) model;
                bankCode = StringUtils.getText(bankInfo.getBank_name());
                etBankAccount.setText(StringUtils.getText(bankInfo.getBank_number()));
                String bankName = StringUtils.getJsonValue(bankCode, "", bankOptions);
                showSelection(stvAccountOpeningBank, bankName);
            }
            if (model instanceof ApplyResultModel) {
                LoadingDialog.dismiss(getActivity());
                Intent intent;
                // When show_loan_market is 1 and machine_reject is nonzero, is_reject is set and a
                // refusal dialog is added, carrying the pop texts when pop exists, and no activity
                // starts. In every other case is_reject is cleared and LoanSuccessActivity opens
                // with type 0. commitAllowingStateLoss lets the dialog be added even after state
                // has been saved.
                if (SpUtils.getInt(JrweidApp.getInstance(), "show_loan_market", 0) == 1) {
                    ApplyResultModel loanResultModel = (ApplyResultModel) model;
                    if (loanResultModel.getMachine_reject() != 0) {
                        SpUtils.putBoolean(JrweidApp.getInstance(), "is_reject", true);
                        LoanRefuseDialog dialog = new LoanRefuseDialog();
                        if (loanResultModel.getPop() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", StringUtils.getText(loanResultModel.getPop().getStrong()));
                            bundle.putString("content", StringUtils.getText(loanResultModel.getPop().getNormal()));
                            dialog.setArguments(bundle);
                        }
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(dialog, "LoanRefuseDialog");
                        transaction.commitAllowingStateLoss();
                        return;
                    } else {
                        AppsFlyerTracker.trackEvent("af_apply_success");
                        EventLogger.logEvent("apply_success");
                        SpUtils.putBoolean(JrweidApp.getInstance(), "is_reject", false);
                        EventPoster.post(new FragmentSwitchEvent(9, false));
                        intent = new Intent(JrweidApp.getInstance(), LoanSuccessActivity.class);
                    }
                } else {
                    AppsFlyerTracker.trackEvent("af_apply_success");
                    EventLogger.logEvent("apply_success");
                    SpUtils.putBoolean(JrweidApp.getInstance(), "is_reject", false);
                    EventPoster.post(new FragmentSwitchEvent(9, false));
                    intent = new Intent(JrweidApp.getInstance(), LoanSuccessActivity.class);
                }
                startActivity(intent.putExtra("type", 0));
            }
        }
    }

    @OnClick({R.id.stv_account_opening_bank, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_account_opening_bank:
                // Preselects the position of the current bank. On confirm, the first choice (while
                // bankCode is still empty) posts DataRefreshEvent(4, true), the same event the
                // account field posts when it becomes non-empty. The chosen name is then mapped
                // back to its code.
                selectedBankIndex = StringUtils.getKeyPosition(bankCode, bankOptions);
                SelectOptionDialog dialog = new SelectOptionDialog();
                dialog.showSelectOptionDialog(context, bankNames, selectedBankIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object object) {
                        if (StringUtils.isEmpty(bankCode)) {
                            EventPoster.post(new DataRefreshEvent(4, true));
                        }
                        selectedBankIndex = (int) object;
                        bankCode = StringUtils.getJSONObjectKey(bankNames.get(selectedBankIndex), "", bankOptions);
                        showSelection(stvAccountOpeningBank, bankNames.get(selectedBankIndex));
                    }
                });
                break;
            case R.id.btn_submit:
                action = "submit";
                // Adds the interval up to now before sending, and moves resumeTime to now so that
                // onStop does not count it again.
                stayedMillis += System.currentTimeMillis() - resumeTime;
                resumeTime = System.currentTimeMillis();
                saveBankProfile();
                break;
        }
    }


    /**
     * Shows the placeholder text in grey when the name is null or empty, and otherwise shows the
     * name in the accent color.
     */
    private void showSelection(SuperTextView stv, String name) {
        if (StringUtils.isEmpty(name)) {
            stv.setRightString(getString(R.string.please_select)).setRightTextColor(StringUtils.getColor(context, R.color.color_e4e4e4));
        } else {
            stv.setRightString(name).setRightTextColor(StringUtils.getColor(context, R.color.color_404098));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must be set before attach. A missing int or long key reads as 0, so a
        // missing min_up_time lets any stay longer than zero trigger the automatic save.
        isSubmit = getArguments().getInt("is_submit");
        amount = getArguments().getInt("amount");
        day = getArguments().getInt("day");
        minUpTime = getArguments().getLong("min_up_time");
        repeatLoan = getArguments().getInt("repeat_loan");
        LogUtils.e("amount-->" + amount + "    day-->" + day);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCache(CacheEvent event) {
        action = "cancle";
        formData = new JSONObject();
        formData.put("bank_number", StringUtils.getEditText(etBankAccount));
        formData.put("bank_name", bankCode);
        if (event.type == 4) {
            stayedMillis += System.currentTimeMillis() - resumeTime;
            resumeTime = System.currentTimeMillis();
            if (repeatLoan == 0&&isSubmit == 0&&stayedMillis>minUpTime) {
                saveBankProfile();
            }
            SpUtils.putInt(context, "bankAccountDataNum", StringUtils.getJsonNoEmptyCount(formData));
            LogUtils.e("personData--->" + formData.toJSONString());
            LogUtils.e("resonData--size---->" + StringUtils.getJsonNoEmptyCount(formData));
        }
    }

    private void saveBankProfile() {
        // Sends the bank code, the account number with "-" removed, the accumulated time and the
        // current action.
        presenter.profileBank(bankCode, StringUtils.getEditText(etBankAccount).replace("-", ""), stayedMillis, action);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the visible interval that onStop, submit and onBackCache measure.
        resumeTime = System.currentTimeMillis();
        Log.d("BankAccount", "onResume: " + resumeTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        // Adds the time since resumeTime was last set, whether that was by onResume, submit or
        // onBackCache.
        stayedMillis = stayedMillis + stopTime - resumeTime;
        Log.d("BankAccount", "onStop: " + stayedMillis);
    }
}
