/*
 * Drives an identity check: the user scans the front of an ID card, may add a handheld photo,
 * fills in name, ID number, gender and birthday, then passes a liveness check before the profile
 * goes to the server. Taps go through onViewClicked, which gates later steps on the front scan.
 * Camera and scanner results come back through onActivityResult, and replies from the
 * LoanRepository presenter are handled in loadSuccess, which branches on the reply's type. The
 * shared field cardSide tells loadSuccess which slot an uploaded image URL belongs to, so it must
 * be set before an upload starts. Time spent on the screen builds up in useTime across onResume,
 * onStop, cache events and the submit tap, and is sent with each submission.
 */
package com.evsadex.perbangan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.dialog.HandlerIdCardDialog;
import com.evsadex.perbangan.dialog.IdFontHintDialog;
import com.evsadex.perbangan.dialog.LivingFailedDialog;
import com.evsadex.perbangan.dialog.SelectOptionDialog;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.DataRefreshEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.liveness.idcard_captor.SampleIdcardCaptorActivity;
import com.evsadex.perbangan.liveness.liveness.SampleLivenessActivity;
import com.evsadex.perbangan.manager.GlideManager;
import com.evsadex.perbangan.manager.PhotoCompressor;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.FaceVerifyResult;
import com.evsadex.perbangan.model.IdCardInfo;
import com.evsadex.perbangan.model.PersonalInfo;
import com.evsadex.perbangan.model.UrlConfig;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.CameraUtils;
import com.wdjk.jrweidlib.utils.FileUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.PermissionUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StorageUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.JrweidEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseView so that replies for its LoanRepository presenter can be handed to
 * loadBefore, loadFailed, loadSuccess and loadAfter.
 */
public class IdCardPhotoFragment extends BaseFragment<LoanRepository> implements BaseView {

    @BindView(R.id.iv_font_id_card)
    ImageView ivFontIdCard;
    @BindView(R.id.ll_font_id_card)
    LinearLayout llFontIdCard;
    @BindView(R.id.iv_handheld_id_card)
    ImageView ivHandheldIdCard;
    @BindView(R.id.ll_handheld_card)
    LinearLayout llHandheldCard;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.et_name)
    JrweidEditText etName;
    @BindView(R.id.et_id_no)
    JrweidEditText etIdNo;
    @BindView(R.id.stv_gender)
    SuperTextView stvGender;
    @BindView(R.id.stv_birthday)
    SuperTextView stvBirthday;
    /**
     * Read from the arguments in onAttach; 1 hides the submit button and lets loadSuccess show a
     * cached front image.
     */
    private int isSubmit;
    /**
     * Compared with useTime, in milliseconds, in onBackCache to decide whether a partial upload is
     * sent.
     */
    private long minUpTime;
    /**
     * Must be 0 for onBackCache to send the 'cancle' upload.
     */
    private int repeatLoan;//复贷状态
    //1 正面 2 手持 3 活体
    private int cardSide = 1;
    /**
     * Server URLs of the uploaded images; submitProfile sends frontUrl and faceImageUrl, while
     * handheldUrl is only shown.
     */
    private String frontUrl;
    private String handheldUrl;
    private String faceImageUrl;
    /**
     * Assigned in getPresenter; initView calls it straight away, so getPresenter must run first.
     */
    private LoanRepository presenter;
    /**
     * Base64 text, without line breaks, of the scanned card; it is set only by request 300 and
     * becomes the reference image in the face comparison.
     */
    private String encodedImage;
    /**
     * The string is passed to the presenter as it stands.
     */
    private String submitType;//submit cancle
    //个人资料
    private List<String> genderOptions;
    /**
     * Seeds for the date picker; they fall back to 1990-1-1 when birthday is empty or does not
     * split into three parts on '-'.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    /**
     * Year-month-day text; when picked here it has no zero padding, e.g. 1995-3-7.
     */
    private String birthday;
    private int genderIndex = 0;
    /**
     * Holds the key from the 'gender' object in userInfoJson, not the label that the row shows.
     */
    private String gender;
    //SP userinfo
    private String userInfo;
    /**
     * Starts empty so gender lookups have an object to read when no user info is stored; initView
     * replaces it, keeping field order.
     */
    private JSONObject userInfoJson = new JSONObject();

    /**
     * JPEG saved from the front scan; the handheld step only proceeds while this is an existing
     * file.
     */
    private File idCardFile;
    /**
     * Filled only by the scan result (request 300). The liveness and submit paths check for it
     * (the handheld path checks idCardFile, saved from the same scan), so a front URL restored
     * from cache is not enough on its own.
     */
    private byte[] idCardBytes;//用来传给人脸识别

    /**
     * resumeTime opens the current timing span and pauseTime closes it; useTime adds up the spans
     * in milliseconds.
     */
    private long resumeTime;
    private long pauseTime;
    /**
     * Reused on every cache event, each of which overwrites the same four keys.
     */
    private JSONObject formData;
    private long useTime;


    //开启人脸识别
    private void startLivenessActivity() {
        // Passes the raw scanned card bytes to the liveness screen; its result comes back to
        // onActivityResult under request 301.
        Intent intent = new Intent(mContext, SampleLivenessActivity.class);
        intent.putExtra("idcard_fonnt_content", idCardBytes);
        startActivityForResult(intent, 301);
    }

    private void setRightValue(SuperTextView superTextView, String text) {

        // Empty text shows the 'please select' prompt in the pale color; text longer than 12
        // characters keeps characters 0 to 11 plus '...', so a 15-character label shows 12
        // characters and the ellipsis.
        superTextView.setRightString(StringUtils.isEmpty(text) ? getString(R.string.please_select) : (text.length() > 12 ? (text.substring(0, 12) + "...") : text))
                .setRightTextColor(StringUtils.isEmpty(text) ? StringUtils.getColor(mContext, R.color.color_e4e4e4) : StringUtils.getColor(mContext, R.color.color_404098));
    }

    //人脸识别失败弹框
    private void showLivingFailedDialog() {
        LivingFailedDialog dialog = new LivingFailedDialog();
        // Retry relaunches liveness with the same card bytes under request 301, so the result
        // loops back through onActivityResult.
        dialog.setOnDialogInterface(new DialogCallback() {
            @Override
            public void onSureClickListener() {
                super.onSureClickListener();
                Intent intent = new Intent(mContext, SampleLivenessActivity.class);
                intent.putExtra("idcard_fonnt_content", idCardBytes);
                startActivityForResult(intent, 301);
            }
        });
        dialog.show(getChildFragmentManager(), "LivingFailedDialog");
    }

    //正面弹窗提示
    private void requestFrontCardCapture() {
        // The hint shows only while the flag is still at its default true; the flag is cleared as
        // soon as the dialog shows, so even a hint dismissed without confirming is never shown
        // again and later taps go straight to the permission request.
        if (SpUtils.getBoolean(mContext, "first_open_id_front", true)) {
            IdFontHintDialog dialog = new IdFontHintDialog();
            dialog.setOnDialogInterface(new DialogCallback() {
                @Override
                public void onSureClickListener() {
                    // Set before the scan so that the returned upload URL lands in the front slot.
                    cardSide = 1;
                    // Request code 103 makes onRequestPermissionsResult open the card scanner once
                    // both permissions are granted.
                    PermissionUtils.requestPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                }
            });
            dialog.show(getChildFragmentManager(), "IdFontHintDialog");
            SpUtils.putBoolean(mContext, "first_open_id_front", false);
            return;
        }

        cardSide = 1;
        PermissionUtils.requestPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
    }

    //手持弹窗提示
    private void requestHandheldCardCapture() {
        if (SpUtils.getBoolean(mContext, "first_open_id_handler", true)) {
            HandlerIdCardDialog dialog = new HandlerIdCardDialog();
            dialog.setOnDialogInterface(new DialogCallback() {
                @Override
                public void onSureClickListener() {
                    cardSide = 2;
                    // The handheld branch of onActivityResult, request 200, reads the photo from
                    // image.jpg under the storage path.
                    if (CameraUtils.getCameraPermission(getActivity())) {
                        CameraUtils.openCamera(IdCardPhotoFragment.this);
                    }
                }
            });
            dialog.show(getChildFragmentManager(), "HandlerIdCardDialog");
            SpUtils.putBoolean(mContext, "first_open_id_handler", false);
            return;
        }
        cardSide = 2;
        if (CameraUtils.getCameraPermission(getActivity())) {
            CameraUtils.openCamera(IdCardPhotoFragment.this);
        }
    }

    //提交资料
    private void submitProfile() {
        // Used both for the 'submit' path after liveness and for the 'cancle' path in onBackCache,
        // so submitType must be set before the call; the handheld URL is not sent.
        presenter.profileIdcard(frontUrl, faceImageUrl, StringUtils.getEditText(etName), StringUtils.getEditText(etIdNo), gender, birthday, useTime, submitType);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_id_card_photo;
    }

    @Override
    public LoanRepository getPresenter() {
        presenter = new LoanRepository(mContext);
        return presenter;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        formData = new JSONObject();
        genderOptions = new ArrayList<>();
        // An empty stored value leaves userInfoJson as the empty default.
        userInfo = SpUtils.getString(mContext, "user_info", "");
        LogUtils.e("datauserInfoData-->" + userInfo);
        if (!StringUtils.isEmpty(userInfo)) {
            userInfoJson = JSON.parseObject(userInfo, Feature.OrderedField);
        }

        // Asks for cached ID card data; the reply arrives in loadSuccess as IdCardInfo and refills
        // the form.
        presenter.getIdCard();
        if (isSubmit == 1) {
            //已提交状态
            btnSubmit.setVisibility(View.GONE);
        }

        // On a fresh instance birthday is still null, so this falls back to 1990-1-1; a part that
        // is not a number throws NumberFormatException.
        if (StringUtils.isEmpty(birthday) || birthday.split("-").length != 3) {
            birthYear = 1990;
            birthMonth = 1;
            birthDay = 1;
        } else {
            birthYear = Integer.parseInt(birthday.split("-")[0]);
            birthMonth = Integer.parseInt(birthday.split("-")[1]);
            birthDay = Integer.parseInt(birthday.split("-")[2]);
        }

    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void loadBefore(int code) {

    }

    @Override
    public void loadFailed(String message) {
    }

    @Override
    public void loadSuccess(Object data) {
        // Null data is ignored; otherwise the reply type picks the branch: UrlConfig after an
        // image upload, ApiResponse after submission, IdCardInfo for cached data and
        // FaceVerifyResult for the face comparison.
        if (data != null) {
            if (data instanceof UrlConfig) {
                // cardSide must still hold the value set when the upload began; a capture started
                // on another side before the URL returns would file it under that side.
                if (cardSide == 1) {
                    if (StringUtils.isEmpty(frontUrl)) {
                        // The refresh event is posted only the first time a slot gets a URL, not
                        // on a re-upload.
                        EventPoster.post(new DataRefreshEvent(0, true));
                    }
                    llFontIdCard.setVisibility(View.GONE);
                    frontUrl = ((UrlConfig) data).getUrl();
                } else if (cardSide == 2) {
                    if (StringUtils.isEmpty(handheldUrl)) {
                        EventPoster.post(new DataRefreshEvent(0, true));
                    }
                    llHandheldCard.setVisibility(View.GONE);
                    handheldUrl = ((UrlConfig) data).getUrl();
                } else {
                    if (StringUtils.isEmpty(faceImageUrl)) {
                        EventPoster.post(new DataRefreshEvent(0, true));
                    }
                    llLive.setVisibility(View.GONE);
                    faceImageUrl = ((UrlConfig) data).getUrl();
                }
                // Loads the new URL into the image of the same slot chosen above.
                GlideManager.getInstance().glideLoad(
                        this,
                        cardSide == 1 ? frontUrl : cardSide == 2 ? handheldUrl : faceImageUrl,
                        cardSide == 1 ? ivFontIdCard : cardSide == 2 ? ivHandheldIdCard : ivLive);
            } else if (data instanceof ApiResponse) {
                // A successful submission logs analytics and then posts FragmentSwitchEvent(1) to
                // move on.
                EventLogger.logEvent("submit_identify_info");
                AppsFlyerTracker.trackEvent("af_submit_identify_info");
                EventPoster.post(new FragmentSwitchEvent(1));
            } else if (data instanceof IdCardInfo) {
                //缓存
                IdCardInfo idCardInfo = (IdCardInfo) data;
                // The face URL is always taken from the cache, but the front image is restored
                // only once submitted; idCardBytes is not cached, so liveness and submit still
                // need a fresh scan.
                faceImageUrl = idCardInfo.getFace_pic();
                if (!StringUtils.isEmpty(idCardInfo.getIdcard_front()) && isSubmit == 1) {
                    frontUrl = idCardInfo.getIdcard_front();
                    llFontIdCard.setVisibility(View.GONE);
                    GlideManager.getInstance().glideLoad(this, frontUrl, ivFontIdCard);
                }

                etName.setText(StringUtils.getText(idCardInfo.getReal_name()));
                etIdNo.setText(StringUtils.getText(idCardInfo.getCard_no()));
                birthday = idCardInfo.getBirthday();
                gender = idCardInfo.getGender();
                //生日 性别
                setRightValue(stvBirthday, birthday);
                setRightValue(stvGender, StringUtils.getJsonValue(gender, "gender", userInfoJson));//性别是数字，要转换成显示的性别

                //根据birthday得到年月日
                if (StringUtils.isEmpty(birthday) || birthday.split("-").length != 3) {
                    birthYear = 1990;
                    birthMonth = 1;
                    birthDay = 1;
                } else {
                    birthYear = Integer.parseInt(birthday.split("-")[0]);
                    birthMonth = Integer.parseInt(birthday.split("-")[1]);
                    birthDay = Integer.parseInt(birthday.split("-")[2]);
                }

            } else if (data instanceof FaceVerifyResult) {
                // 活体检测结果
                FaceVerifyResult faceVerifyResult = (FaceVerifyResult) data;
                // A passed value of 0 offers a retry; any other value stores the face URL and
                // submits.
                if (faceVerifyResult.getPassed() == 0) {
                    showLivingFailedDialog();
                } else {
                    faceImageUrl = StringUtils.getText(faceVerifyResult.getFace_url());
                    submitType = "submit";//人脸检测成功后就提交
                    pauseTime = System.currentTimeMillis();
                    // useTime becomes the span since the last resume mark.
                    useTime = pauseTime - resumeTime;
                    submitProfile();
                }
            }
        }

    }

    @Override
    public void loadAfter() {
    }

    /*
     * 手持拍照的返回结果：修正旋转后压缩上传
     * 身份证扫描activity的返回结果：拿到用户的身份证扫描最优图，上传并留给人脸识别页面
     * 人脸识别activity的返回结果：成功则提交人脸比对，失败则弹框
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //手持获取相机图片
        if (requestCode == 200) {
            // File.length returns 0 for a missing file as well as an empty one, so either means no
            // photo was taken.
            File photoFile = new File(StorageUtils.getSDPath(), "image.jpg");
            if (photoFile.length() <= 0) {
                return;
            }
            File file = CameraUtils.amendRotatePhoto(photoFile.getAbsolutePath(), mContext);//修改照片
            // The presenter is handed to the compressor for the upload, whose URL is filed under
            // cardSide 2.
            PhotoCompressor.compressPhoto(mContext, file, presenter);//压缩
        } else if (requestCode == 300) {
            //身份证识别返回
            idCardBytes = data.getByteArrayExtra("image");

            // The scanned image is kept three ways: raw bytes for the liveness screen, Base64 for
            // the face comparison and a JPEG file for upload.
            encodedImage = Base64.encodeToString(idCardBytes, Base64.NO_WRAP);
            String path = StringUtils.saveJPGFile(mContext, idCardBytes, "image_best");
            idCardFile = FileUtils.getFileByPath(path);
            LogUtils.e("idCardFile-->" + idCardFile.length() / 1024);
            // cardSide is 1 here, set by requestFrontCardCapture, so the returned URL becomes
            // frontUrl.
            presenter.uploadIamge(idCardFile);
        } else if (requestCode == 301) {
            // 'success' builds the comparison request, 'failed' offers a retry, and any other
            // state does nothing.
            String state = data.getStringExtra("state");
            if (state.equals("success")) {
                //基于图片的活体检测图片信息
                byte[] bestImage = data.getByteArrayExtra("result");
                useTime = data.getLongExtra("use_time", 0);
                JSONObject faceJson = new JSONObject();
                // encodedImage is set only by the scan result, so a scan must come before this
                // comparison.
                faceJson.put("query_image_package", Base64.encodeToString(bestImage, Base64.NO_WRAP));
                faceJson.put("database_image_content", encodedImage);//idcard photo as database photo
                faceJson.put("database_image_type", 1);//决定 database_image 中图片数据的编码方式，1：Base64 ；2：Url
                faceJson.put("true_negative_rate", "99.9");
                faceJson.put("query_image_package_return_image_list", true);//query_image_package 中图片数据是否需要返回，如果为 true，则接口返回结果中会包含接口实际处理的图片
                faceJson.put("query_image_package_check_same_person", true);//query_image_package中所有的图片是否为同人，用于一个包中仅有一张参考图的情况；true: 表示 query_image_package 中所有图片为同人；false: 表示 query_image_package 中所有图片无需为同人
                faceJson.put("auto_rotate_for_database", true);
                // The verdict comes back to loadSuccess as FaceVerifyResult.
                presenter.stFaceVerify(faceJson.toJSONString());
            } else if (state.equals("failed")) {
                showLivingFailedDialog();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be created with arguments; missing keys read as 0, meaning not
        // submitted and first loan.
        isSubmit = getArguments().getInt("is_submit");
        minUpTime = getArguments().getLong("min_up_time");
        repeatLoan = getArguments().getInt("repeat_loan");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCache(CacheEvent event) {
        // Closes the current span into useTime and restarts it at now, so the same time is not
        // counted twice.
        pauseTime = System.currentTimeMillis();
        useTime = useTime + (pauseTime - resumeTime);
        resumeTime = pauseTime;
        // The four form values are captured on every cache event, whatever its type.
        formData.put("real_name", StringUtils.getEditText(etName));
        formData.put("card_no", StringUtils.getEditText(etIdNo));
        formData.put("gender", StringUtils.getText(gender));
        formData.put("birthday", StringUtils.getText(birthday));
        if (event.type == 0) {
            // Type 0 stores how many of the four form values are non-empty.
            SpUtils.putInt(mContext, "idCardDataNum", StringUtils.getJsonNoEmptyCount(formData));
            //停留时间超过最小上传时间、首贷且未提交时，以cancle状态上传资料
            if (useTime > minUpTime && repeatLoan == 0 && isSubmit == 0) {
                submitType = "cancle";
                submitProfile();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted; grantResults[0] then throws
        // and the catch only logs it.
        try {
            // Both permissions must be granted in one result of length 2; request 103 opens the
            // card scanner and 104 the liveness screen.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 103) {
                    LogUtils.e("grantResults-->" + grantResults.length);
                    Intent intent = new Intent(mContext, SampleIdcardCaptorActivity.class);
                    intent.putExtra("card_type", 272);
                    intent.putExtra("capture_mode", 16);
                    intent.putExtra("duration_time", 10);
                    // The scanner's best image comes back under the 'image' extra with request
                    // 300.
                    startActivityForResult(intent, 300);
                } else if (requestCode == 104) {
                    startLivenessActivity();
                }
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(mContext, R.string.need_camera_permission);
            } else {
                //使用相机时需要文件读写权限
                ToastUtils.showShort(mContext, R.string.need_stogafe_permission);
            }
        } catch (Exception e) {
            LogUtils.e("Failed to request Permission   " + e.getMessage());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a timing span that onStop, onBackCache or the submit tap later add to useTime.
        resumeTime = System.currentTimeMillis();
        Log.d("idcardfg", "onResume: " + resumeTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseTime = System.currentTimeMillis();
        // resumeTime is not reset here; onResume sets it again before the next span.
        useTime = useTime + (pauseTime - resumeTime);
        Log.d("idcardfg", "onStop: " + useTime);
    }

    @OnClick({R.id.iv_font_id_card, R.id.iv_handheld_id_card, R.id.iv_live, R.id.btn_submit, R.id.ll_font_id_card, R.id.ll_handheld_card, R.id.ll_live, R.id.stv_birthday, R.id.stv_gender})
    public void onViewClicked(View view) {
        // Each image case falls through into its layout case, which repeats the same check, so
        // either tap ends in the same action.
        switch (view.getId()) {
            case R.id.iv_font_id_card:
            case R.id.ll_font_id_card:
                //身份证正面
                requestFrontCardCapture();
                break;
            case R.id.iv_handheld_id_card:
                // Without the saved front scan file, a handheld tap leads to the front scan
                // instead.
                if (!FileUtils.isFile(idCardFile)) {
                    //身份证正面
                    requestFrontCardCapture();
                    return;
                }
            case R.id.ll_handheld_card:
                //手持
                if (!FileUtils.isFile(idCardFile)) {
                    requestFrontCardCapture();
                    return;
                }
                requestHandheldCardCapture();
                break;
            case R.id.iv_live:
                // Liveness needs both the uploaded front URL and the scan bytes in memory.
                if (StringUtils.isEmpty(frontUrl) || idCardBytes == null) {
                    //身份证正面
                    requestFrontCardCapture();
                    return;
                }
            case R.id.ll_live:
                //活体检测
                if (StringUtils.isEmpty(frontUrl) || idCardBytes == null) {
                    requestFrontCardCapture();
                    return;
                }
                startLivenessActivity();
                break;
            case R.id.btn_submit:
                if (StringUtils.isEmpty(frontUrl) || idCardBytes == null) {
                    ToastUtils.showShort(mContext, R.string.please_take_the_ID_card_first);
                    return;
                }
                //提交参数检测
                if (PersonalInfo.checkData(StringUtils.getEditText(etName), StringUtils.getEditText(etIdNo), gender, birthday) != 0) {
                    ToastUtils.showShort(mContext, mContext.getString(PersonalInfo.checkData(StringUtils.getEditText(etName), StringUtils.getEditText(etIdNo), gender, birthday)));
                    return;
                }
                // Closes the timing span before sending and restarts it, so the time sent covers
                // everything up to this tap.
                useTime = useTime + (System.currentTimeMillis() - resumeTime);
                resumeTime = System.currentTimeMillis();
                submitType = "submit";
                // Sends the form with the front URL first, then opens liveness; once the face
                // check passes, loadSuccess submits again through submitProfile.
                presenter.commitIdcard(frontUrl, StringUtils.getEditText(etName), StringUtils.getEditText(etIdNo), gender, birthday, useTime, submitType);
                startLivenessActivity();
                break;
            case R.id.stv_gender:
                genderOptions.clear();
                // genderIndex is the position of the current key in the 'gender' object, giving
                // the picker its first selection.
                genderOptions = StringUtils.jsonObject2List("gender", userInfoJson);
                genderIndex = StringUtils.getKeyPosition(gender, userInfoJson.getJSONObject("gender"));
                new SelectOptionDialog<>().showSelectOptionDialog(mContext, genderOptions, genderIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object position) {
                        genderIndex = (Integer) position;
                        // Maps the chosen label back to its key, so gender keeps the key while the
                        // row shows the label.
                        gender = StringUtils.getJSONObjectKey(genderOptions.get(genderIndex), "gender", userInfoJson);
                        setRightValue(stvGender, genderOptions.get(genderIndex));
                    }
                });
                break;


            case R.id.stv_birthday:
                SelectOptionDialog.showTimeDialog(mContext, birthYear, birthMonth, birthDay, new DialogCallback() {
                    @Override
                    public void onDateSelectListener(int year, int month, int day) {
                        // A refresh event is posted only when the first birthday is chosen.
                        if (StringUtils.isEmpty(birthday)) {
                            EventPoster.post(new DataRefreshEvent(1, true));
                        }
                        birthYear = year;
                        birthMonth = month;
                        birthDay = day;
                        // Joined without zero padding, e.g. 1995, 3 and 7 give 1995-3-7; splitting
                        // on '-' gives the same three numbers back.
                        birthday = birthYear + "-" + birthMonth + "-" + birthDay;
                        setRightValue(stvBirthday, birthday);
                    }
                });
                break;
            default:
                break;
        }
    }
}
