/*
 * Collects a user's work details and sends them through LoanRepository.profileWork: identity and
 * industry, company name, phone and address, company area, entry date, monthly income, payday and
 * a work certificate photo. initView parses the option tables from the stored "work" string and
 * calls getWorkInfo. loadSuccess then fills the form, and it also handles the submit response and
 * the uploaded photo URL. Filling a field posts DataRefreshEvent on the event bus, and so does
 * clearing a text field. Visible time is summed into stayDuration across onResume/onStop and
 * submits, and a CacheEvent snapshots the form and may auto-submit.
 */
package com.evsadex.perbangan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.evsadex.perbangan.activity.SelectAreaActivity;
import com.evsadex.perbangan.activity.SelectIdentityActivity;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.DataRefreshEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.dialog.PhotoPickDialog;
import com.evsadex.perbangan.dialog.SelectOptionDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.manager.AreaDbManager;
import com.evsadex.perbangan.manager.GlideManager;
import com.evsadex.perbangan.manager.PhotoCompressor;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.UrlConfig;
import com.evsadex.perbangan.model.WorkInfoModel;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.listener.EditTextWatcher;
import com.wdjk.jrweidlib.utils.CameraUtils;
import com.wdjk.jrweidlib.utils.DisplayUtils;
import com.wdjk.jrweidlib.utils.FileUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.PermissionUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StorageUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.utils.UriUtils;
import com.wdjk.jrweidlib.view.AutomaticLineView;
import com.wdjk.jrweidlib.view.JrweidEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作信息填写
 */
public class WorkInfomationFragment extends BaseFragment<LoanRepository> implements BaseView, EditTextWatcher {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_company_name)
    JrweidEditText etCompanyName;
    @BindView(R.id.et_company_phone)
    JrweidEditText etCompanyPhone;
    @BindView(R.id.et_company_address)
    JrweidEditText etCompanyAddress;
    @BindView(R.id.stv_identity)
    SuperTextView stvIdentity;
    @BindView(R.id.stv_company_zone)
    SuperTextView stvCompanyZone;
    @BindView(R.id.stv_monthly_net_income)
    SuperTextView stvMonthlyNetIncome;
    @BindView(R.id.stv_time_of_entry)
    SuperTextView stvTimeOfEntry;
    @BindView(R.id.iv_work_prove)
    ImageView ivWorkProve;
    @BindView(R.id.stv_payday)
    SuperTextView stvPayday;
    @BindView(R.id.automaticLineView)
    AutomaticLineView automaticLineView;


    /**
     * Set only by getPresenter; initView, submitProfile and PhotoCompressor all use it, so
     * getPresenter must run before any of them.
     */
    private LoanRepository presenter;
    /**
     * Created anew on every tap of the photo view; the permission callbacks dismiss it, so they
     * rely on that tap having happened first.
     */
    private PhotoPickDialog photoPickDialog;

    private String workData;
    /**
     * Option tables keyed by "identity", "industry", "mount_income" and "work_certificate_tips";
     * starts as an empty object so lookups still work when no "work" string is stored.
     */
    private JSONObject workJson = new JSONObject();
    /**
     * Shared by the pickers: payday refills it in place with 1 to 31, while identity and income
     * replace it with a new list built from workJson.
     */
    private List<String> optionList;
    /**
     * Index of the chosen income option in the "mount_income" list, recomputed from monthlyIncome
     * each time that picker opens.
     */
    private int incomePosition;
    private int identityPosition;
    /**
     * Maps area ids to names for showCompanyZoneText; initView copies its database file before any
     * lookup.
     */
    private AreaDbManager dbManager;

    //地区信息
    private String provinceId;
    /**
     * Area ids come from SelectAreaActivity or the loaded WorkInfoModel; a provinceId of "0" is
     * treated as no area when showing and counting.
     */
    private String cityId;
    private String regionId;
    private String villageId;

    //职业收入信息
    private WorkInfoModel workInfo;
    /**
     * identity, industry and monthlyIncome hold keys of the workJson tables, not the text shown;
     * getJSONObjectKey and getJsonValue convert between the two.
     */
    private String identity;
    private String industry;
    private String monthlyIncome;
    /**
     * Entry date as "year-month-day" without zero padding, for example "2019-7-3".
     */
    private String entryTime;
    /**
     * Day of month as text, "1" to "31".
     */
    private String payday;

    /**
     * Read from the arguments in onAttach; 1 hides the submit button and stops the auto-submit in
     * onBackCache.
     */
    private int isSubmit;

    /**
     * Holds the URL from the loaded model, replaced by the UrlConfig URL after a new photo is
     * compressed and handled.
     */
    private String certificateUrl;
    /**
     * 0 for camera, 1 for album; the storage permission callback reads it to reopen the right
     * source.
     */
    private int photoSource = 0;

    //计算停留时间
    private long resumeTime;
    private long stopTime;
    /**
     * Total visible milliseconds, sent with every submit and compared with minUpTime for the
     * auto-submit.
     */
    private long stayDuration;

    /**
     * Read from the arguments; only 0 allows the auto-submit in onBackCache.
     */
    private int repeatLoan;
    /**
     * Milliseconds of stay that must be exceeded before onBackCache auto-submits.
     */
    private long minUpTime;
    /**
     * "submit" for the button, "cancle" once a CacheEvent arrives; passed as the last argument of
     * profileWork.
     */
    private String submitType;

    /**
     * Snapshot of the form built by onBackCache; its keys are overwritten on every event, so it
     * always reflects the latest values.
     */
    private JSONObject workCacheJson;

    /**
     * 0 until initView sets 1990-1-1 or the parsed entry date; these seed the date dialog.
     */
    private int entryYear = 0;
    private int entryMonth = 0;
    private int entryDay = 0;

    /**
     * Previous trimmed text of each company field, kept so afterChanged can tell when a field
     * turns from empty to filled or back.
     */
    private String lastCompanyName;
    private String lastCompanyPhone;
    private String lastCompanyAddress;


    /**
     * Each case opens a picker or submits; picker callbacks store the chosen key in a field and
     * update the row text.
     */
    @OnClick({R.id.btn_submit, R.id.iv_work_prove, R.id.stv_time_of_entry, R.id.stv_company_zone
            , R.id.stv_identity, R.id.stv_payday, R.id.stv_monthly_net_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Set before the duration update so the submit carries "submit" and not a value
                // left by an earlier CacheEvent.
                submitType = "submit";
                // stayDuration is the sum of every visible stretch, from onResume (or the last
                // submit) to onStop or to a submit. It is never reset while this fragment lives.
                stayDuration += System.currentTimeMillis() - resumeTime;
                resumeTime = System.currentTimeMillis();
                submitProfile();
                break;
            case R.id.iv_work_prove:
                photoPickDialog = new PhotoPickDialog(getActivity());

                photoPickDialog.setOnDialogInterface(new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object choice) {
                        // Choice 0 is the camera. When camera permission is missing it returns
                        // without dismissing, and the permission callback dismisses the dialog
                        // later.
                        if ((int) choice == 0) {
                            photoSource = 0;
                            boolean hasCameraPermission = CameraUtils.getCameraPermission(getActivity());
                            if (!hasCameraPermission) {
                                return;
                            }
                            CameraUtils.openCamera(WorkInfomationFragment.this);
                        } else {
                            // Recorded before opening the album so a later storage permission
                            // grant reopens the album and not the camera.
                            photoSource = 1;
                            CameraUtils.takeAlbum(WorkInfomationFragment.this);
                        }
                        photoPickDialog.dismiss();
                    }
                });
                photoPickDialog.show();
                break;
            case R.id.stv_payday:
                // Payday options are the days 1 to 31, rebuilt on each tap because other pickers
                // replace optionList.
                optionList.clear();
                for (int i = 1; i <= 31; i++) {
                    optionList.add(String.valueOf(i));
                }
                // Preselects payday minus one, for example "15" gives index 14, or index 0 when
                // nothing is chosen yet.
                new SelectOptionDialog<>().showSelectOptionDialog(mContext, optionList, (StringUtils.isEmpty(payday) ? 0 : Integer.parseInt(payday) - 1), new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object position) {
                        // Posts the event only for the first choice; changing an existing payday
                        // posts nothing.
                        if (StringUtils.isEmpty(payday)) {
                            EventPoster.post(new DataRefreshEvent(2, true));
                        }
                        // The index is zero-based, so index 14 is stored as "15".
                        payday = String.valueOf((int) position + 1);
                        setFieldText(stvPayday, payday);
                    }
                });
                break;
            case R.id.stv_time_of_entry:
                // Opens at the stored year, month and day, which initView or loadSuccess always
                // set before a click can happen.
                SelectOptionDialog.showTimeDialog(mContext, entryYear, entryMonth, entryDay, new DialogCallback() {
                    @Override
                    public void onDateSelectListener(int year, int month, int day) {
                        if (StringUtils.isEmpty(entryTime)) {
                            EventPoster.post(new DataRefreshEvent(2, true));
                        }
                        entryYear = year;
                        entryMonth = month;
                        entryDay = day;
                        // Built from the values as the dialog gives them, for example 2019, 7 and
                        // 3 give "2019-7-3"; initView and loadSuccess parse this same form back.
                        entryTime = entryYear + "-" + entryMonth + "-" + entryDay;
                        setFieldText(stvTimeOfEntry, entryTime);

                    }
                });
                break;
            case R.id.stv_company_zone:
                // The chosen area comes back under request code 100 in onActivityResult.
                startActivityForResult(new Intent(mContext, SelectAreaActivity.class), 100);
                break;
            case R.id.stv_identity:
                optionList.clear();
                // The identity and industry option texts, in workJson order, are sent to
                // SelectIdentityActivity; the chosen texts return under request code 101.
                optionList = StringUtils.jsonObject2List("identity", workJson);
                List<String> industryList = StringUtils.jsonObject2List("industry", workJson);
                identityPosition = StringUtils.getKeyPosition(identity, workJson.getJSONObject("identity"));
                Intent intent = new Intent(mContext, SelectIdentityActivity.class);
                intent.putStringArrayListExtra("identity_list", (ArrayList<String>) optionList);
                intent.putStringArrayListExtra("industry_list", (ArrayList<String>) industryList);
                startActivityForResult(intent, 101);
                break;
            case R.id.stv_monthly_net_income:
                optionList.clear();
                optionList = StringUtils.jsonObject2List("mount_income", workJson);
                // Finds the stored income key's position so the dialog opens on the current
                // choice.
                incomePosition = StringUtils.getKeyPosition(monthlyIncome, workJson.getJSONObject("mount_income"));
                new SelectOptionDialog<>().showSelectOptionDialog(mContext, optionList, incomePosition, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object position) {
                        if (StringUtils.isEmpty(monthlyIncome)) {
                            EventPoster.post(new DataRefreshEvent(2, true));
                        }
                        incomePosition = (int) position;
                        // Turns the chosen display text back into its "mount_income" key before
                        // storing it.
                        monthlyIncome = StringUtils.getJSONObjectKey(optionList.get(incomePosition), "mount_income", workJson);
                        setFieldText(stvMonthlyNetIncome, optionList.get(incomePosition));
                    }
                });

                break;

            default:
                break;
        }
    }

    private void submitProfile() {

        // Sends the current text of the three edit fields with the stored keys, ids, URL, stay
        // time and submit type; the result arrives in loadSuccess or loadFailed.
        presenter.profileWork(industry, identity, StringUtils.getEditText(etCompanyName), StringUtils.getEditText(etCompanyPhone), StringUtils.getEditText(etCompanyAddress),
                entryTime, monthlyIncome, payday, provinceId, cityId, regionId, villageId, certificateUrl, stayDuration, submitType);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_work_infomation;
    }

    @Override
    public LoanRepository getPresenter() {
        // Builds a new repository on every call and keeps it in presenter.
        presenter = new LoanRepository(mContext);
        return presenter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        optionList = new ArrayList<>();
        dbManager = new AreaDbManager(mContext);
        // Copies the area database before loadSuccess can call showCompanyZoneText, which reads
        // names from it.
        dbManager.copyDBFile();
        workCacheJson = new JSONObject();
        // The "work" string holds the option tables; without it workJson stays empty and
        // loadSuccess skips filling the form.
        workData = SpUtils.getString(mContext, "work", "");
        LogUtils.e("workData-->" + workData);
        if (!StringUtils.isEmpty(workData)) {
            // OrderedField keeps the keys in their JSON order, so the option lists and key
            // positions built from this table follow that order. workJson stays empty when no
            // "work" string is stored.
            workJson = JSON.parseObject(workData, Feature.OrderedField);
        }

        // The WorkInfoModel it yields is handled in loadSuccess, which fills the form and may
        // replace the entry date set below.
        presenter.getWorkInfo();
        // isSubmit was read in onAttach, which runs before this view setup.
        if (isSubmit == 1) {
            btnSubmit.setVisibility(View.GONE);

        }

        // Splits the date on "-", for example "2019-7-3" gives 2019, 7 and 3; anything without
        // exactly three parts falls back to 1990-1-1.
        if (!StringUtils.isEmpty(entryTime) && entryTime.split("-").length == 3) {
            entryYear = Integer.parseInt(entryTime.split("-")[0]);
            entryMonth = Integer.parseInt(entryTime.split("-")[1]);
            entryDay = Integer.parseInt(entryTime.split("-")[2]);
        } else {
            entryYear = 1990;
            entryMonth = 1;
            entryDay = 1;
        }

        // Inflates one tip row for each string in "work_certificate_tips" and adds it to the
        // wrapping view in array order.
        if (workJson != null && !StringUtils.isListEmpty(workJson.getJSONArray("work_certificate_tips"))) {
            for (int i = 0; i < workJson.getJSONArray("work_certificate_tips").size(); i++) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_list_work_tip, null);
                TextView tvTip = item.findViewById(R.id.tv_tip);
                tvTip.setText(workJson.getJSONArray("work_certificate_tips").getString(i));
                automaticLineView.addView(item);
            }
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void loadAfter() {

    }

    @Override
    public void loadBefore(int requestType) {
    }

    @Override
    public void loadFailed(String message) {
        // Shows the failure message as a short toast and keeps the form as it is.
        ToastUtils.showShort(mContext, message);
    }

    @Override
    public void loadSuccess(Object data) {
        // Branches on the result type: ApiResponse after a submit, WorkInfoModel after
        // getWorkInfo, UrlConfig after a photo upload.
        if (data != null) {
            if (data instanceof ApiResponse) {
                // After a successful submit it drops the cached "workInformationData", logs the
                // event to both trackers and posts FragmentSwitchEvent with 3.
                SpUtils.remove(mContext, "workInformationData");
                EventLogger.logEvent("submit_work_info");
                AppsFlyerTracker.trackEvent("af_submit_work_info");
                EventPoster.post(new FragmentSwitchEvent(3));
            }

            if (data instanceof WorkInfoModel) {

                workInfo = (WorkInfoModel) data;
                // Fills the form only when the option tables are stored, since every display text
                // is looked up in workJson.
                if (!StringUtils.isEmpty(SpUtils.getString(mContext, "work", ""))) {
                    identity = StringUtils.getText(workInfo.getIdentity());
                    industry = StringUtils.getText(workInfo.getIndustry());
                    etCompanyName.setText(StringUtils.getText(workInfo.getCompany_name()));
                    etCompanyPhone.setText(StringUtils.getText(workInfo.getCompany_tel()));
                    etCompanyAddress.setText(StringUtils.getText(workInfo.getCompany_address()));
                    entryTime = StringUtils.getText(workInfo.getEntry_time());
                    monthlyIncome = StringUtils.getText(workInfo.getMonth_income());
                    provinceId = StringUtils.getText(workInfo.getProvince());
                    cityId = StringUtils.getText(workInfo.getCity());
                    regionId = StringUtils.getText(workInfo.getDistrict());
                    villageId = StringUtils.getText(workInfo.getSmall_district());
                    payday = StringUtils.getText(workInfo.getPayday());

                    // Keys from the model are converted to display text through workJson before
                    // they are shown.
                    showIdentityText(StringUtils.getJsonValue(industry, "industry", workJson), StringUtils.getJsonValue(identity, "identity", workJson));
                    setFieldText(stvMonthlyNetIncome, StringUtils.getJsonValue(monthlyIncome, "mount_income", workJson));
                    // A province id of "0" leaves the area row as it is.
                    if (!provinceId.equals("0")) {
                        showCompanyZoneText(provinceId, cityId, regionId, villageId);
                    }
                    setFieldText(stvTimeOfEntry, entryTime);
                    setFieldText(stvPayday, payday);
                    // Keeps the loaded URL so a submit without a new photo still sends it; the
                    // camera icon is the placeholder image.
                    certificateUrl = workInfo.getCertificate_url();
                    GlideManager.getInstance().glideLoad(this, workInfo.getCertificate_url(), ivWorkProve, R.mipmap.icon_camera);
                    // Same parsing and 1990-1-1 fallback as initView, so the date dialog opens on
                    // the loaded date.
                    if (!StringUtils.isEmpty(entryTime) && entryTime.split("-").length == 3) {
                        entryYear = Integer.parseInt(entryTime.split("-")[0]);
                        entryMonth = Integer.parseInt(entryTime.split("-")[1]);
                        entryDay = Integer.parseInt(entryTime.split("-")[2]);
                    } else {
                        entryYear = 1990;
                        entryMonth = 1;
                        entryDay = 1;
                    }
                }
            }
            // The compressed photo's URL replaces the old one and is shown in the photo view.
            if (data instanceof UrlConfig) {
                certificateUrl = ((UrlConfig) data).getUrl();
                GlideManager.getInstance().glideLoad(this, certificateUrl, ivWorkProve);
            }
        }
    }

    @Override
    public void onTextChanged(int viewId, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void BeforeTextChanged(int viewId, CharSequence s, int start, int count, int after) {
    }

    /**
     * Trimmed text is compared with the previous value: "" to "A" posts true, "A" to "AB" posts
     * nothing, "AB" to "" posts false; text of only spaces counts as empty.
     */
    @Override
    public void afterChanged(int viewId, Editable editable) {
        switch (viewId) {
            case R.id.et_company_name:
                if (!StringUtils.isEmpty(editable.toString().trim()) && StringUtils.isEmpty(lastCompanyName)) {
                    EventPoster.post(new DataRefreshEvent(2, true));
                } else if (!StringUtils.isEmpty(lastCompanyName) && StringUtils.isEmpty(editable.toString().trim())) {
                    EventPoster.post(new DataRefreshEvent(2, false));
                }
                lastCompanyName = editable.toString().trim();
                break;
            case R.id.et_company_phone:
                if (!StringUtils.isEmpty(editable.toString().trim()) && StringUtils.isEmpty(lastCompanyPhone)) {
                    EventPoster.post(new DataRefreshEvent(2, true));
                } else if (!StringUtils.isEmpty(lastCompanyPhone) && StringUtils.isEmpty(editable.toString().trim())) {
                    EventPoster.post(new DataRefreshEvent(2, false));
                }
                lastCompanyPhone = editable.toString().trim();
                break;
            case R.id.et_company_address:
                if (!StringUtils.isEmpty(editable.toString().trim()) && StringUtils.isEmpty(lastCompanyAddress)) {
                    EventPoster.post(new DataRefreshEvent(2, true));
                } else if (!StringUtils.isEmpty(lastCompanyAddress) && StringUtils.isEmpty(editable.toString().trim())) {
                    EventPoster.post(new DataRefreshEvent(2, false));
                }
                lastCompanyAddress = editable.toString().trim();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Area result: the ids and the area text come from SelectAreaActivity's extras.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            LogUtils.e("area-->" + intent.getStringExtra("area"));
            LogUtils.e("provinceId-->" + intent.getStringExtra("provinceId"));
            LogUtils.e("cityId-->" + intent.getStringExtra("cityId"));
            LogUtils.e("regionId-->" + intent.getStringExtra("regionId"));
            LogUtils.e("villageId-->" + intent.getStringExtra("villageId"));
            // Posts DataRefreshEvent with 1 and true only when no province was set before.
            if (StringUtils.isEmpty(provinceId)) {
                EventPoster.post(new DataRefreshEvent(1, true));
            }
            provinceId = intent.getStringExtra("provinceId");
            cityId = intent.getStringExtra("cityId");
            regionId = intent.getStringExtra("regionId");
            villageId = intent.getStringExtra("villageId");

            // The row text is set here and then set again by the branch below, which adds the
            // color and, for a chosen area, an 80dp height for the multi-line text.
            stvCompanyZone.setRightString(intent.getStringExtra("area"));
            if (StringUtils.isEmpty(intent.getStringExtra("area"))) {
                stvCompanyZone.setRightString(getString(R.string.please_select)).setRightTextColor(StringUtils.getColor(mContext, R.color.color_e4e4e4));
            } else {
                stvCompanyZone.setRightString(intent.getStringExtra("area").trim()).setRightTextColor(StringUtils.getColor(mContext, R.color.color_404098));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stvCompanyZone.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(mContext, 80);
                stvCompanyZone.setLayoutParams(layoutParams);
            }

        }

        // Identity result: the chosen texts are mapped back to keys in the "industry" and
        // "identity" tables.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && intent != null) {

            // Posts the event only when no identity was chosen before.
            if (StringUtils.isEmpty(identity)) {
                EventPoster.post(new DataRefreshEvent(2, true));
            }
            industry = StringUtils.getJSONObjectKey(intent.getStringExtra("selectedIndustry"), "industry", workJson);
            identity = StringUtils.getJSONObjectKey(intent.getStringExtra("selectedIdentity"), "identity", workJson);
            stvIdentity.setRightString(intent.getStringExtra("identityInfoStr"));
            if (StringUtils.isEmpty(intent.getStringExtra("identityInfoStr"))) {
                stvIdentity.setRightString(getString(R.string.please_select)).setRightTextColor(StringUtils.getColor(mContext, R.color.color_e4e4e4));
            } else {
                stvIdentity.setRightString(intent.getStringExtra("identityInfoStr").trim()).setRightTextColor(StringUtils.getColor(mContext, R.color.color_404098));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stvIdentity.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(mContext, 40);
                stvIdentity.setLayoutParams(layoutParams);
            }

        }


        // The camera result is read from the fixed file image.jpg once the camera returns OK (a
        // cancelled one leaves an earlier photo there). A missing file shows the camera failure
        // toast.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            //拍照返回后压缩照片
            File file = new File(StorageUtils.getSDPath(), "image.jpg");
            // The file is handed to PhotoCompressor with the presenter, whose upload result comes
            // back in loadSuccess as UrlConfig.
            if (FileUtils.isFile(file)) {
                PhotoCompressor.compressPhoto(mContext, file, presenter);
            } else {
                ToastUtils.showShort(mContext, R.string.take_camera_fail);
            }
        } else if (requestCode == 300) {

            // Album result is handled on request code 300 whenever the intent carries a data Uri;
            // the Uri is resolved to a file path.
            if (intent != null && intent.getData() != null) {
                File file = new File(UriUtils.getPathForUri(mContext, intent.getData()));
                if (FileUtils.isFile(file)) {
                    PhotoCompressor.compressPhoto(mContext, file, presenter);
                } else {
                    ToastUtils.showShort(mContext, R.string.take_album_fail);
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here; a missing key reads as 0.
        isSubmit = getArguments().getInt("is_submit");
        repeatLoan = getArguments().getInt("repeat_loan");
        minUpTime = getArguments().getLong("min_up_time");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCache(CacheEvent cacheEvent) {
        // Set first so an auto-submit below sends "cancle".
        submitType = "cancle";
        // Only the raw field values go into the snapshot; identity is stored as its key and the
        // area ids as text.
        workCacheJson.put("identity", identity);
        workCacheJson.put("company_name", etCompanyName.getText().toString());
        workCacheJson.put("company_tel", etCompanyPhone.getText().toString());
        workCacheJson.put("company_address", etCompanyAddress.getText().toString());
        workCacheJson.put("entry_time", entryTime);
        workCacheJson.put("month_income", monthlyIncome);
        workCacheJson.put("payday", payday);
        workCacheJson.put("province", StringUtils.getText(provinceId));
        workCacheJson.put("city", StringUtils.getText(cityId));
        workCacheJson.put("district", StringUtils.getText(regionId));
        workCacheJson.put("small_district", StringUtils.getText(villageId));

        // Only a type 2 event closes the current stay stretch and may submit or store a count.
        if (cacheEvent.type == 2) {
            stayDuration += System.currentTimeMillis() - resumeTime;
            resumeTime = System.currentTimeMillis();
            // Auto-submits only for a first loan (repeatLoan 0) that is not yet submitted, and
            // only once the total stay exceeds minUpTime milliseconds.
            if (repeatLoan == 0 && isSubmit == 0 && stayDuration > minUpTime) {
                submitProfile();
            }
            // Stores the count from getJsonNoEmptyCount for the snapshot, minus 3 when a province
            // is set, for example 11 gives 8.
            if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(provinceId) && !provinceId.equals("0")) {
                SpUtils.putInt(mContext, "workInformationDataNum", StringUtils.getJsonNoEmptyCount(workCacheJson) - 3);
            } else {
                SpUtils.putInt(mContext, "workInformationDataNum", StringUtils.getJsonNoEmptyCount(workCacheJson));
            }
            LogUtils.e("workData--->" + workCacheJson.toJSONString());
            LogUtils.e("workData--size---->" + StringUtils.getJsonNoEmptyCount(workCacheJson));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //拍照权限
        if (requestCode == 200) {
            if (grantResults.length > 0) {
                if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    if (PermissionUtils.checkPermission(null, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.need_stogafe_permission, 201)) {
                        CameraUtils.openCamera(this);
                        // Closes the dialog left open when the camera permission was missing.
                        photoPickDialog.dismiss();
                    }
                }
            }
        }
        //存储权限
        if (requestCode == 201) {
            // Storage permission result: reopens the camera or the album according to photoSource.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (photoSource == 0) {
                    CameraUtils.openCamera(this);
                } else {
                    CameraUtils.openAlbum(this);
                }
                photoPickDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new visible stretch; onStop and submits add the elapsed time since this stamp
        // to stayDuration.
        resumeTime = System.currentTimeMillis();
        Log.d("workinfo", "onResume: " + resumeTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        // Adds the stretch since the last resume or submit; a stretch already counted by a submit
        // is not counted twice, since resumeTime moved then.
        stayDuration += stopTime - resumeTime;
        Log.d("workinfo", "onStop: " + stayDuration);
    }

    /**
     * Empty text shows the placeholder in a light color; text longer than 12 chars is cut, for
     * example 15 chars become the first 12 plus "...".
     */
    private void setFieldText(SuperTextView superTextView, String text) {
        if (StringUtils.isEmpty(text)) {
            superTextView.setRightString(getString(R.string.please_select)).setRightTextColor(StringUtils.getColor(mContext, R.color.color_e4e4e4));
        } else {
            superTextView.setRightString(text.length() > 12 ? text.substring(0, 12) + "..." : text);
            superTextView.setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));
        }
    }

    /**
     * With no industry text and no identity text the row stays as it is; identity alone is shown
     * on one line; otherwise both are shown on two lines at 40dp.
     */
    private void showIdentityText(String industry, String identity) {
        if (TextUtils.isEmpty(industry) && TextUtils.isEmpty(identity)) {
            return;
        }
        if (TextUtils.isEmpty(industry) && !TextUtils.isEmpty(identity)) {
            stvIdentity.setRightString(identity).setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));
            return;
        }
        stvIdentity.setRightString(industry + "\n" + identity).setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stvIdentity.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(mContext, 40);
        stvIdentity.setLayoutParams(layoutParams);
    }

    /**
     * Looks up the four ids in the area database and shows their names on four lines in a row
     * raised to 80dp.
     */
    private void showCompanyZoneText(String provinceId, String cityId, String districtId, String smallDistrict) {
        stvCompanyZone.setRightString(dbManager.getName(provinceId).trim() + "\n" + dbManager.getName(cityId).trim() + "\n" +
                dbManager.getName(districtId).trim() + "\n" + dbManager.getName(smallDistrict).trim()).setRightTextColor(StringUtils.getColor(mContext, R.color.color_333333));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stvCompanyZone.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(mContext, 80);
        stvCompanyZone.setLayoutParams(layoutParams);
    }

}
