/*
 * Shows and edits a loan applicant's personal profile: home area, street address, marital,
 * fertility, education, faith and loan-purpose choices, plus an optional WhatsApp number. initView
 * loads the cached "user_info" option tables and asks the presenter for the saved profile, which
 * comes back to loadSuccess as a PersonalInfo and fills every field. Each option row opens a
 * SelectOptionDialog built from one group of those tables and stores the chosen key, while the
 * area row goes through SelectAreaActivity with request code 100. The submit button and type-1
 * CacheEvents both send the collected ids through submitProfile, along with the on-screen time
 * that onResume, onStop and those two paths add up.
 */
package com.evsadex.perbangan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.SelectAreaActivity;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.dialog.SelectOptionDialog;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.DataRefreshEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.manager.AreaDbManager;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.PersonalInfo;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.listener.EditTextWatcher;
import com.wdjk.jrweidlib.utils.DisplayUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.JrweidEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInformationFragment extends BaseFragment<LoanRepository> implements BaseView, EditTextWatcher {

    /**
     * Bound by PersonalInformationFragment_ViewBinding, which fills these fields in its
     * constructor and sets them back to null in unbind.
     */
    @BindView(R.id.et_address)
    JrweidEditText etAddress;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.stv_marital_status)
    SuperTextView stvMaritalStatus;
    @BindView(R.id.stv_fertility_condition)
    SuperTextView stvFertilityCondition;
    @BindView(R.id.stv_educational_condition)
    SuperTextView stvEducationalCondition;
    @BindView(R.id.stv_religion)
    SuperTextView stvReligion;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_whatsapp)
    JrweidEditText etWhatsApp;
    @BindView(R.id.stv_resi_zone)
    SuperTextView stvResiZone;
    @BindView(R.id.stv_loan_purpose)
    SuperTextView stvLoanPurpose;
    @BindView(R.id.ll_whatsapp)
    LinearLayout llWhatsapp;
    // 婚姻状况
    private int maritalIndex = 0;
    // 生育状况
    private int fertilityIndex = 0;
    // 教育状况
    private int educationIndex = 0;
    // 宗教信仰
    private int faithIndex = 0;
    // 贷款目的
    private int loanPurposeIndex = 0;
    /**
     * Selected keys, one for each option group and one for each of the four area levels. They
     * start null, are filled from PersonalInfo or from a dialog or area pick, and submitProfile
     * and onBackCache read them as they stand.
     */
    private String loanPurposeId;
    private String provinceId;
    private String cityId;
    private String villageId;
    private String districtId;
    private String maritalId;
    private String fertilityId;
    private String educationId;
    private String faithId;
    private String userInfoText;
    /**
     * Holds "submit" when the button sends the profile and "cancle" when onBackCache does, and is
     * passed as the last argument of profilePersonInfo.
     */
    private String action;
    /**
     * Labels of the group whose dialog is open. Each click replaces the list, and the confirm
     * callback indexes this field, so it must still hold the same group when the dialog confirms.
     */
    private List<String> options;
    private AreaDbManager dbManager;
    private LoanRepository presenter;
    /**
     * Snapshot that onBackCache builds only to count its non-empty entries; it is never sent by
     * submitProfile.
     */
    private JSONObject personData;
    /**
     * Starts as an empty object so the getJSONObject lookups in onViewClicked have something to
     * read before any cached "user_info" exists.
     */
    private JSONObject userInfo = new JSONObject();
    /**
     * isSubmit, repeatLoan and minUpTime are read from the fragment arguments in onAttach and stay
     * 0 when the argument is absent. showWhatsApp is read from the "is_show_whatsApp" preference
     * in initView.
     */
    private int isSubmit;
    private int showWhatsApp;
    private int repeatLoan;
    private long minUpTime;
    /**
     * Start of the current timed span. onResume sets it, and the submit and type-1 CacheEvent
     * paths move it to now once they have added the span to elapsedTime.
     */
    private long resumeTime;
    private long stopTime;
    /**
     * Running total in milliseconds of time spent on this screen. It grows at onStop, on submit
     * and on a type-1 CacheEvent, each time by the span since the last resumeTime, which the last
     * two then move to now so that no span is counted twice.
     */
    private long elapsedTime;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_personal_information;
    }

    /**
     * Makes a new LoanRepository on each call and keeps it in presenter. That is the only place in
     * this class where presenter is assigned, and initView and submitProfile both depend on it.
     */
    @Override
    public LoanRepository getPresenter() {
        presenter = new LoanRepository(mContext);
        return presenter;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        personData = new JSONObject();
        options = new ArrayList<>();
        userInfoText = SpUtils.getString(mContext, "user_info", "");
        // With the preference missing or 0, the WhatsApp row is hidden and so is the religion
        // row's bottom divider. showWhatsApp is then also passed to submitProfile and decides in
        // onBackCache whether the WhatsApp text is collected.
        showWhatsApp = SpUtils.getInt(mContext, "is_show_whatsApp", 0);
        if (showWhatsApp == 0) {
            stvReligion.setBottomDividerLineVisibility(View.GONE);
            llWhatsapp.setVisibility(View.GONE);
        } else {
            llWhatsapp.setVisibility(View.VISIBLE);
        }
        LogUtils.e("datauserInfoData-->" + userInfoText);
        if (!StringUtils.isEmpty(userInfoText)) {
            // userInfo stays empty when no "user_info" string is cached. OrderedField keeps the
            // keys in stored order, and the option lists are built from that order.
            userInfo = JSON.parseObject(userInfoText, Feature.OrderedField);
        }
        // Made ready before the profile request below, because showResiZone, reached from that
        // request's PersonalInfo result, looks up area names through dbManager.
        dbManager = new AreaDbManager(mContext);
        dbManager.copyDBFile();

        // The answer is handled in the PersonalInfo branch of loadSuccess.
        presenter.getPersonInfo();

        // An is_submit argument of 1 hides the button, so only onBackCache can still send the
        // profile.
        if (isSubmit == 1) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 提交个人信息
     */
    private void submitProfile() {
        // The address and WhatsApp text are read from the edit texts at call time. Any id the user
        // never picked is passed as it stands, and both callers add the current span to
        // elapsedTime before calling this.
        presenter.profilePersonInfo(showWhatsApp, loanPurposeId, provinceId, cityId, districtId, villageId,
                StringUtils.getEditText(etAddress), StringUtils.getEditText(etWhatsApp), maritalId, fertilityId, educationId, faithId, elapsedTime,
                action);
    }


    /**
     * An empty option shows the please_select text in light grey. A longer option is cut to 12
     * characters, so a 15-character label shows its first 12 followed by "...".
     */
    private void showSelectedOption(SuperTextView superTextView, String option) {
        if (StringUtils.isEmpty(option)) {
            superTextView.setRightString(getString(R.string.please_select))
                    .setRightTextColor(StringUtils.getColor(mContext, R.color.color_e4e4e4));
        } else {
            superTextView.setRightString(option.length() > 12 ? option.substring(0, 12) + "..." : option)
                    .setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));
        }
    }

    @OnClick({R.id.stv_marital_status, R.id.stv_fertility_condition, R.id.stv_educational_condition, R.id.stv_resi_zone,
            R.id.btn_submit, R.id.stv_religion, R.id.stv_loan_purpose})
    public void onViewClicked(View view) {
        SelectOptionDialog<String> sod = null;
        // Every option case follows one pattern: rebuild options from the group, preselect the
        // position of the current key, and on confirm turn the chosen label back into a key and
        // show it.
        switch (view.getId()) {
            case R.id.stv_marital_status:
                //婚姻状况
                options.clear();
                options = StringUtils.jsonObject2List("marital", userInfo);
                // Position of the stored key inside the "marital" group, given to the dialog as
                // its starting selection.
                maritalIndex = StringUtils.getKeyPosition(maritalId, userInfo.getJSONObject("marital"));

                sod = new SelectOptionDialog<>();
                sod.showSelectOptionDialog(mContext, options, maritalIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object object) {
                        // Posted only while maritalId is still empty, so it fires on the first
                        // pick for this field and not when the pick is changed.
                        if (StringUtils.isEmpty(maritalId)) EventPoster.post(new DataRefreshEvent(1, true));
                        maritalIndex = (int) object;
                        // Turns the chosen label back into its key in the "marital" group. That
                        // key, not the label, is what is sent and cached.
                        maritalId = StringUtils.getJSONObjectKey(options.get(maritalIndex), "marital", userInfo);

                        showSelectedOption(stvMaritalStatus, options.get(maritalIndex));
                    }
                });
                break;
            case R.id.stv_fertility_condition:
                //生育状况
                options.clear();
                options = StringUtils.jsonObject2List("fertility", userInfo);
                fertilityIndex = StringUtils.getKeyPosition(fertilityId, userInfo.getJSONObject("fertility"));

                sod = new SelectOptionDialog<>();
                sod.showSelectOptionDialog(mContext, options, fertilityIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object object) {
                        if (StringUtils.isEmpty(fertilityId)) EventPoster.post(new DataRefreshEvent(1, true));
                        fertilityIndex = (int) object;
                        fertilityId = StringUtils.getJSONObjectKey(options.get(fertilityIndex), "fertility", userInfo);

                        showSelectedOption(stvFertilityCondition, options.get(fertilityIndex));
                    }
                });
                break;
            case R.id.stv_educational_condition:
                //教育状况
                options.clear();
                options = StringUtils.jsonObject2List("education", userInfo);
                educationIndex = StringUtils.getKeyPosition(educationId, userInfo.getJSONObject("education"));

                sod = new SelectOptionDialog<>();
                sod.showSelectOptionDialog(mContext, options, educationIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object object) {
                        if (StringUtils.isEmpty(educationId)) EventPoster.post(new DataRefreshEvent(1, true));
                        educationIndex = (int) object;
                        educationId = StringUtils.getJSONObjectKey(options.get(educationIndex), "education", userInfo);

                        showSelectedOption(stvEducationalCondition, options.get(educationIndex));
                    }
                });
                break;
            case R.id.stv_religion:
                //宗教
                options.clear();
                options = StringUtils.jsonObject2List("faith", userInfo);
                faithIndex = StringUtils.getKeyPosition(faithId, userInfo.getJSONObject("faith"));

                sod = new SelectOptionDialog<>();
                sod.showSelectOptionDialog(mContext, options, faithIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object object) {
                        if (StringUtils.isEmpty(faithId)) EventPoster.post(new DataRefreshEvent(1, true));
                        faithIndex = (int) object;
                        faithId = StringUtils.getJSONObjectKey(options.get(faithIndex), "faith", userInfo);

                        showSelectedOption(stvReligion, options.get(faithIndex));
                    }
                });
                break;
            case R.id.stv_loan_purpose:
                //贷款目的
                options.clear();
                options = StringUtils.jsonObject2List("loan_purpose", userInfo);
                loanPurposeIndex = StringUtils.getKeyPosition(loanPurposeId, userInfo.getJSONObject("loan_purpose"));

                sod = new SelectOptionDialog<>();
                sod.showSelectOptionDialog(mContext, options, loanPurposeIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object object) {
                        loanPurposeIndex = (int) object;
                        // The index is set before the empty check here, unlike the other groups,
                        // but the check reads loanPurposeId, so the event still fires only on the
                        // first pick.
                        if (StringUtils.isEmpty(loanPurposeId)) EventPoster.post(new DataRefreshEvent(1, true));
                        loanPurposeId = StringUtils.getJSONObjectKey(options.get(loanPurposeIndex), "loan_purpose", userInfo);

                        showSelectedOption(stvLoanPurpose, options.get(loanPurposeIndex));
                    }
                });
                break;
            case R.id.btn_submit:
                action = "submit";
                // The span is added before submitProfile reads elapsedTime, and resumeTime is then
                // moved to now. For example, resuming at 10 000 ms and submitting at 70 000 ms
                // adds 60 000, and a later onStop counts only from 70 000.
                elapsedTime += System.currentTimeMillis() - resumeTime;
                resumeTime = System.currentTimeMillis();
                submitProfile();
                break;
            case R.id.stv_resi_zone:
                Intent intent = new Intent(mContext, SelectAreaActivity.class);
                // Request code 100 must match the check in onActivityResult, or the chosen area is
                // ignored.
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * The EditTextWatcher callbacks are left empty, so typing changes no state here.
     */
    @Override
    public void BeforeTextChanged(int editType, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(int editType, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterChanged(int editType, Editable s) {

    }

    private void showResiZone(String provinceId, String cityId, String regionId, String villageId) {
        // Puts the four area names on separate lines, for example province, city, district and
        // village names joined by three "\n", each trimmed.
        stvResiZone.setRightString(dbManager.getName(provinceId).trim()
                + "\n" + dbManager.getName(cityId).trim()
                + "\n" + dbManager.getName(regionId).trim()
                + "\n" + dbManager.getName(villageId).trim())

                .setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stvResiZone.getLayoutParams();
        // The row is given a height of 80 dp for the four-line text, the same height
        // onActivityResult sets.
        layoutParams.height = DisplayUtils.dp2px(mContext, 80.0F);
        stvResiZone.setLayoutParams(layoutParams);
    }


    @Override
    public void loadSuccess(Object object) {
        if (object != null) {
            // An ApiResponse comes from a successful profile submit. The cached
            // "personInformationData" draft is removed, two analytics events are logged, and a
            // FragmentSwitchEvent with 2 is posted.
            if (object instanceof ApiResponse) {
                SpUtils.remove(mContext, "personInformationData");
                EventLogger.logEvent("submit_personal_info");
                AppsFlyerTracker.trackEvent("af_submit_personal_info");
                EventPoster.post(new FragmentSwitchEvent(2));

            } else if (object instanceof PersonalInfo) {
                // A PersonalInfo is the saved profile requested in initView. Its values are copied
                // into the id fields, which replace any picks made earlier.
                PersonalInfo personalInfo = (PersonalInfo) object;
                etAddress.setText(StringUtils.getText(personalInfo.getAddress()));
                provinceId = StringUtils.getText(personalInfo.getProvince());
                cityId = StringUtils.getText(personalInfo.getCity());
                districtId = StringUtils.getText(personalInfo.getDistrict());
                villageId = StringUtils.getText(personalInfo.getSmall_district());
                maritalId = StringUtils.getText(personalInfo.getMarital());
                fertilityId = StringUtils.getText(personalInfo.getFertility());
                educationId = StringUtils.getText(personalInfo.getEducation());
                faithId = StringUtils.getText(personalInfo.getFaith());
                loanPurposeId = StringUtils.getText(personalInfo.getLoanPurpose());
                etWhatsApp.setText(StringUtils.getText(personalInfo.getWhatsApp()));
                // The area row is filled only when the province id is not "0". Otherwise it keeps
                // its layout text.
                if (!provinceId.equals("0")) showResiZone(provinceId, cityId, districtId, villageId);
                // Labels come from looking up each saved key in its group of userInfo. Loan
                // purpose uses the copied loanPurposeId, and the other groups use the raw getter
                // values.
                showSelectedOption(stvMaritalStatus, StringUtils.getJsonValue(personalInfo.getMarital(), "marital", userInfo));

                showSelectedOption(stvFertilityCondition, StringUtils.getJsonValue(personalInfo.getFertility(),
                        "fertility", userInfo));

                showSelectedOption(stvEducationalCondition, StringUtils.getJsonValue(personalInfo.getEducation(),
                        "education", userInfo));
                showSelectedOption(stvReligion, StringUtils.getJsonValue(personalInfo.getFaith(), "faith", userInfo));
                showSelectedOption(stvLoanPurpose, StringUtils.getJsonValue(loanPurposeId, "loan_purpose", userInfo));
            }
        }
    }

    @Override
    public void loadFailed(String msg) {
        // The presenter's failure message is shown as a short toast, with no other state change.
        ToastUtils.showShort(mContext, msg);
    }


    @Override
    public void loadBefore(int requestCode) {

    }

    @Override
    public void loadAfter() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 that is OK and carries data is used. A cancelled area pick
        // leaves the previous ids and text unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            LogUtils.e("area-->" + data.getStringExtra("area"));
            LogUtils.e("provinceId-->" + data.getStringExtra("provinceId"));

            LogUtils.e("cityId-->" + data.getStringExtra("cityId"));

            LogUtils.e("regionId-->" + data.getStringExtra("regionId"));

            LogUtils.e("villageId-->" + data.getStringExtra("villageId"));

            // Posted only when no province was set yet, which means the first area pick.
            if (StringUtils.isEmpty(provinceId)) EventPoster.post(new DataRefreshEvent(1, true));

            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            // The picker's "regionId" extra fills districtId, the field that submitProfile and
            // onBackCache send as the district.
            districtId = data.getStringExtra("regionId");
            villageId = data.getStringExtra("villageId");

            stvResiZone.setRightString(data.getStringExtra("area"));
            // An empty "area" extra puts the placeholder back in grey. Otherwise the trimmed text
            // is shown and the row is raised to 80 dp, as in showResiZone.
            if (StringUtils.isEmpty(data.getStringExtra("area"))) {
                stvResiZone.setRightString(getString(R.string.please_select))
                        .setRightTextColor(StringUtils.getColor(mContext, R.color.color_e4e4e4));
            } else {
                stvResiZone.setRightString(data.getStringExtra("area").trim())
                        .setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stvResiZone.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(mContext, 80.0F);
                stvResiZone.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment attachment happens before initView, so isSubmit already holds its value when
        // initView checks it.
        isSubmit = getArguments().getInt("is_submit");
        repeatLoan = getArguments().getInt("repeat_loan");
        minUpTime = getArguments().getLong("min_up_time");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the span that onStop, submit or a type-1 CacheEvent will add to elapsedTime.
        resumeTime = System.currentTimeMillis();
        Log.d("personal", "onResume: " + resumeTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        // Adds the time since the last resume or submit. resumeTime is not reset here because
        // onResume sets it again before the next span starts.
        elapsedTime += stopTime - resumeTime;
        Log.d("personal", "onStop: " + (elapsedTime));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("personal", "onDestroy: 提交");
    }

    /**
     * MAIN delivery runs this on the main thread, where the views and fields are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCache(CacheEvent cacheEvent) {
        // Any CacheEvent marks a following submitProfile as "cancle". Every type also refreshes
        // personData, but only type 1 goes on to time, submit and count.
        action = "cancle";
        personData.put("province", StringUtils.getText(provinceId));
        personData.put("city", StringUtils.getText(cityId));
        personData.put("district", StringUtils.getText(districtId));
        personData.put("small_district", StringUtils.getText(villageId));
        personData.put("address", StringUtils.getEditText(etAddress));
        personData.put("marital", StringUtils.getText(maritalId));
        personData.put("fertility", StringUtils.getText(fertilityId));
        personData.put("education", StringUtils.getText(educationId));
        personData.put("faith", StringUtils.getText(faithId));
        personData.put("loanPurpose", StringUtils.getText(loanPurposeId));
        // WhatsApp text is collected only when its row is shown, so a hidden row never adds to the
        // count below.
        if (showWhatsApp == 1) {
            personData.put("whatsApp", StringUtils.getEditText(etWhatsApp));
        }
        if (cacheEvent.type == 1) {
            elapsedTime += System.currentTimeMillis() - resumeTime;
            resumeTime = System.currentTimeMillis();
            // Submits automatically only for a first loan that has not been submitted and only
            // after more than minUpTime ms. For example, with minUpTime 30 000 and elapsedTime 45
            // 000, the profile is sent with action "cancle".
            if (repeatLoan == 0 && isSubmit == 0 && elapsedTime > minUpTime) {
                submitProfile();
            }
            // Stores the non-empty count of personData, with 3 taken off when a province other
            // than "0" is set. For example, a count of 8 with a province stores 5, and the same 8
            // without one stores 8.
            SpUtils.putInt(mContext, "personInformationDataNum", !StringUtils.isEmpty(provinceId)
                    && !provinceId.equals("0") ? StringUtils.getJsonNoEmptyCount(personData) - 3 : StringUtils.getJsonNoEmptyCount(personData));
            LogUtils.e("personData--->" + personData.toJSONString());
            LogUtils.e("resonData--size---->" + StringUtils.getJsonNoEmptyCount(personData));
        }
    }
}
