/*
 * Lets the user attach an income proof picture and a consumption bill picture, each taken with the
 * camera or picked from the album, and then submits both picture URLs through the LoanRepository
 * presenter. A click on an image records which slot it targets and opens the pick dialog. The
 * camera or album result comes back in onActivityResult, where the file is passed with the
 * presenter to PhotoCompressor.compressPhoto. A UrlConfig that reaches loadSuccess is shown in the
 * slot that targetImageView names. The consume and income flags read in onAttach decide which
 * slots are shown and which are required on submit.
 */
package com.evsadex.perbangan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.dialog.PhotoPickDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.manager.GlideManager;
import com.evsadex.perbangan.manager.PhotoCompressor;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.LoansAttachModel;
import com.evsadex.perbangan.model.UrlConfig;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.CameraUtils;
import com.wdjk.jrweidlib.utils.FileUtils;
import com.wdjk.jrweidlib.utils.PermissionUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StorageUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.utils.UriUtils;

import java.io.File;

/**
 * 附件信息
 */

public class AttachInfoFragment extends BaseFragment<LoanRepository> implements BaseView {


    @BindView(R.id.iv_proof_of_income)
    ImageView ivProofIncome;
    @BindView(R.id.iv_consumer_bill)
    ImageView ivConsumerBill;
    @BindView(R.id.ll_consumer)
    LinearLayout llConsumer;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.fl_consume)
    FrameLayout flConsume;
    @BindView(R.id.fl_income)
    FrameLayout flIncome;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_income)
    TextView tvIncome;

    /**
     * Kept in a field so that onRequestPermissionsResult can dismiss the dialog after a permission
     * prompt. It is replaced each time showPickDialog runs.
     */
    private PhotoPickDialog pickerDialog;
    private LoanRepository presenter;
    /**
     * Bill picture URL, filled either from a UrlConfig or from loaded attach data. While it is
     * null or empty, no bill has been provided.
     */
    private String consumePic;
    /**
     * Set to 0 for the camera and 1 for the album in the dialog callback. After storage permission
     * is granted, this value decides whether the camera or the album opens.
     */
    private int pickSource = 0;
    /**
     * Set to 1 after a click on the income image and 2 after a click on the bill image; it is 0
     * until the first click. loadSuccess files a UrlConfig as income only when the value is 1, so
     * any other value, including the initial 0, sends it to the bill slot.
     */
    private int targetImageView = 0;
    /**
     * Read from the arguments in onAttach. A value of 1 shows this slot alone and makes its
     * picture required on submit; a missing key reads as 0.
     */
    private int consumeType;
    private int incomeType;
    private String incomePic;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_attach_info;
    }

    @Override
    public LoanRepository getPresenter() {
        // The presenter field is assigned only here, so initView and onViewClicked rely on this
        // method having run first.
        presenter = new LoanRepository(context);
        return presenter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // When exactly one attachment is required, the other slot and its label are hidden, and
        // the remaining label drops the first two characters of its string resource and is
        // prefixed with "1.". If both flags are 1, or both are 0, both slots stay as laid out.
        if (consumeType == 1 && incomeType == 0) {
            flIncome.setVisibility(View.GONE);
            tvIncome.setVisibility(View.GONE);
            tvConsume.setText("1." + context.getString(R.string.please_upload_cost).substring(2));
        } else if (incomeType == 1 && consumeType == 0) {
            flConsume.setVisibility(View.GONE);
            tvConsume.setVisibility(View.GONE);
            tvIncome.setText("1." + context.getString(R.string.please_upload_income).substring(2));
        }
        // Passes false here, while submit passes true with the same fields. A LoansAttachModel
        // that arrives later in loadSuccess fills whichever slots it has URLs for.
        presenter.loanAttach(false, incomePic, consumePic);
    }


    /**
     * 拍照/选图
     */
    private void showPickDialog() {
        pickerDialog = new PhotoPickDialog(getActivity());
        pickerDialog.setOnDialogInterface(new DialogCallback() {
            @Override
            public void onSureClickListener(Object object) {
                // The dialog reports 0 for the camera and any other value for the album. If the
                // camera permission check fails, the method returns before dismiss, so the dialog
                // stays open until onRequestPermissionsResult dismisses it.
                if ((int) object == 0) {
                    pickSource = 0;
                    if (!CameraUtils.getCameraPermission(getActivity())) return;
                    CameraUtils.openCamera(AttachInfoFragment.this);
                } else {
                    pickSource = 1;
                    CameraUtils.takeAlbum(AttachInfoFragment.this);
                }
                pickerDialog.dismiss();
            }
        });
        pickerDialog.show();
    }


    /**
     * These loading callbacks are empty, so this screen shows no progress dialog while a request
     * runs and no message when one fails.
     */
    @Override
    public void loadBefore(int page) {

    }

    @Override
    public void loadAfter() {

    }

    @Override
    public void loadFailed(String massage) {

    }

    @Override
    public void loadSuccess(Object model) {
        if (model != null) {
            if (model instanceof UrlConfig) {
                // A UrlConfig carries a single picture URL. targetImageView picks the slot, the
                // placeholder layout is hidden, and the URL is also cached in preferences under
                // income_pic or consume_pic.
                if (targetImageView == 1) {
                    incomePic = ((UrlConfig) model).getUrl();
                    llIncome.setVisibility(View.GONE);
                    SpUtils.putString(context, "income_pic", incomePic);
                    GlideManager.getInstance().glideLoad(this, incomePic, ivProofIncome);
                } else {
                    consumePic = ((UrlConfig) model).getUrl();
                    llConsumer.setVisibility(View.GONE);
                    SpUtils.putString(context, "consume_pic", consumePic);
                    GlideManager.getInstance().glideLoad(this, consumePic, ivConsumerBill);
                }
            }
            // Only non-empty URLs overwrite the fields and hide placeholders, so a record that has
            // just one picture leaves the other slot as it was. Unlike a UrlConfig, these URLs are
            // not written to preferences.
            if (model instanceof LoansAttachModel) {
                LoansAttachModel loanModel = (LoansAttachModel) model;
                if (loanModel != null) {
                    if (!StringUtils.isEmpty(loanModel.getConsume_pic())) {
                        consumePic = loanModel.getConsume_pic();
                        llConsumer.setVisibility(View.GONE);
                        GlideManager.getInstance().glideLoad(this, loanModel.getConsume_pic(), ivConsumerBill);
                    }
                    if (!StringUtils.isEmpty(loanModel.getIncome_pic())) {
                        incomePic = loanModel.getIncome_pic();
                        llIncome.setVisibility(View.GONE);
                        GlideManager.getInstance().glideLoad(this, loanModel.getIncome_pic(), ivProofIncome);
                    }
                }
            }
            // The cached picture URLs are removed, two analytics events are logged and a
            // FragmentSwitchEvent is posted.
            if (model instanceof ApiResponse) {
                SpUtils.remove(context, "consume_pic");
                SpUtils.remove(context, "income_pic");
                AppsFlyerTracker.trackEvent("af_submit_attach_info");
                EventLogger.logEvent("submit_attach_info");
                EventPoster.post(new FragmentSwitchEvent(7, true));
            }
        }
    }


    @OnClick({R.id.iv_proof_of_income, R.id.iv_consumer_bill, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_proof_of_income:
                // Set before the dialog opens so that the next UrlConfig lands in the income slot.
                targetImageView = 1;
                showPickDialog();
                break;
            case R.id.iv_consumer_bill:
                targetImageView = 2;
                showPickDialog();
                break;
            case R.id.btn_submit:
                // Shows at most one prompt per press, checking income first: with both pictures
                // required and both missing, the user sees the income message. A slot whose type
                // is not 1 may stay empty. The message is the resource text without its first two
                // characters.
                if (incomeType == 1 && StringUtils.isEmpty(incomePic)) {
                    ToastUtils.showShort(context, context.getString(R.string.please_upload_income).substring(2));
                    return;
                } else if (consumeType == 1 && StringUtils.isEmpty(consumePic)) {
                    ToastUtils.showShort(context, context.getString(R.string.please_upload_cost).substring(2));
                    return;
                }
                presenter.loanAttach(true, incomePic, consumePic);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For a camera request code, the grant is accepted only when one or two results arrive and
        // each of them is granted; three or more results never match. The camera then opens only
        // if the storage check returns true, and that check is made with request code 201.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200: 相机权限, 201: 存储权限
        if (requestCode == 200 && grantResults.length > 0
                && ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            if (PermissionUtils.checkPermission(null, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.need_stogafe_permission, 201)) {
                CameraUtils.openCamera(this);
                pickerDialog.dismiss();
            }
        }
        // pickSource picks the source here, and this path opens the album with openAlbum, whereas
        // the dialog uses takeAlbum.
        if (requestCode == 201 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pickSource == 0) {
                CameraUtils.openCamera(this);
            } else {
                CameraUtils.openAlbum(this);
            }
            pickerDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must have been set before attach, because both getInt calls read them
        // directly.
        consumeType = getArguments().getInt("consume");
        incomeType = getArguments().getInt("income");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        // 300: 相册, 200: 拍照
        switch (requestCode) {
            case 300:
                // The returned URI is resolved to a file path. If that path is not a file, a
                // failure toast is shown, and a null intent or URI is ignored without any message.
                if (data != null && data.getData() != null) {
                    String path = UriUtils.getPathForUri(this.context, data.getData());
                    file = new File(path);
                    if (FileUtils.isFile(file)) {
                        PhotoCompressor.compressPhoto(this.context, file, presenter);
                    } else {
                        ToastUtils.showShort(context, R.string.take_album_fail);
                    }
                }
                break;
            case 200:
                // The camera result is read from the fixed file image.jpg on the SD path. This
                // must match where CameraUtils.openCamera writes. A cancelled camera leaves an
                // earlier photo there, which is not sent again.
                if (resultCode != Activity.RESULT_OK) break;
                file = new File(StorageUtils.getSDPath(), "image.jpg");
                if (FileUtils.isFile(file)) {
                    PhotoCompressor.compressPhoto(this.context, file, presenter);
                } else {
                    ToastUtils.showShort(context, R.string.take_camera_fail);
                }
                break;
        }
    }
}
