/*
 * Lets the user attach a payment certificate image and submit it with a remark. Tapping the image
 * opens a camera-or-album dialog. The photographed or picked file comes back through
 * onActivityResult and is passed, with the presenter, to PhotoCompressor. Results arrive in
 * loadSuccess: a UrlConfig stores the image URL, shows the image and reveals the tick. An
 * ApiResponse from submitCertificate records the upload in preferences, returns isSubmit=true and
 * finishes. Submit is refused until certificateUrl is set.
 */
package com.evsadex.perbangan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.evsadex.perbangan.dialog.PhotoPickDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.manager.GlideManager;
import com.evsadex.perbangan.manager.PhotoCompressor;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.UrlConfig;
import com.wdjk.jrweidlib.utils.CameraUtils;
import com.wdjk.jrweidlib.utils.FileUtils;
import com.wdjk.jrweidlib.utils.PermissionUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StorageUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.utils.UriUtils;

import java.io.File;

public class UploadCertificateActivity extends BaseActivity<LoanRepository> implements BaseView {

  @BindView(R.id.tv_upload_certificate)
  TextView mTvUploadCertificate;
  @BindView(R.id.iv_certificate)
  ImageView mIvCertificate;
  @BindView(R.id.et_remarks)
  EditText mEtRemarks;
  @BindView(R.id.iv_tick)
  ImageView mIvTick;

  /**
   * Created in getPresenter and kept because both onActivityResult and the submit click need it.
   */
  private LoanRepository presenter;
  /**
   * Set only from a UrlConfig result; it stays empty until an image has been accepted, and that
   * blocks submission.
   */
  private String certificateUrl;
  private PhotoPickDialog pickDialog;
  /**
   * 0 for camera and 1 for album; read when the storage permission result (201) arrives, to choose
   * which picker to open.
   */
  private int pickSource = 0;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_upload_certificate;
  }

  @Override
  public LoanRepository getPresenter() {
    presenter = new LoanRepository(this);
    return presenter;
  }

  @Override
  public void initView() {
    super.initView();
    setToolbar(R.string.upload_certificate);
    mTvUploadCertificate.setText(StringUtils.getHtmlText(context, R.string.title_upload_certifivate));
  }

  @Override
  public void loadBefore(int whichRequest) {

  }

  @Override
  public void loadAfter() {

  }

  @Override
  public void loadSuccess(Object data) {
    if (data != null) {
      // 上传凭证
      if (data instanceof UrlConfig) {
        certificateUrl = ((UrlConfig) data).getUrl();
        GlideManager.getInstance().glideLoad(this, certificateUrl, mIvCertificate);
        mIvTick.setVisibility(View.VISIBLE);
      }
      // 提交凭证
      if (data instanceof ApiResponse) {
        SpUtils.putBoolean(context, "is_upload_certificate", true);
        Intent intent = new Intent();
        intent.putExtra("isSubmit", true);
        setResult(RESULT_OK, intent);
        // 提交成功 关闭当前界面
        finish();
      }
    }
  }

  @Override
  public void loadFailed(String errorMessage) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 照相返回 (a cancelled camera leaves the earlier photo file, which is not sent again)
    if (requestCode == 200 && resultCode == RESULT_OK) {
      File file = new File(StorageUtils.getSDPath(), "image.jpg");
      if (FileUtils.isFile(file)) {
        PhotoCompressor.compressPhoto(context, file, presenter);
      } else {
        ToastUtils.showShort(context, R.string.take_camera_fail);
      }
      // 相册返回
    } else if (requestCode == 300) {
      if (data != null && (data.getData() != null)) {
        Uri uri = data.getData();
        String path = UriUtils.getPathForUri(context, uri);

        File file = new File(path);
        if (FileUtils.isFile(file)) {
          PhotoCompressor.compressPhoto(context, file, presenter);
        } else {
          ToastUtils.showShort(context, R.string.take_album_fail);
        }
      }
    }
  }

  // 权限回调Result
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request 200 counts as granted when there is one granted result, or two results that are both
    // granted. Storage permission is then checked under request 201. The camera opens here only if
    // that permission is already held; otherwise the 201 branch below opens a picker after the
    // grant.
    if (requestCode == 200 && grantResults.length > 0
        && (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED ||
        grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
      // 读取Sdcard权限申请
      if (PermissionUtils.checkPermission(null, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.need_stogafe_permission, 201)) {
        CameraUtils.openCamera(UploadCertificateActivity.this);
        pickDialog.dismiss();
      }
    }

    // Request 201 is also reached for an album pick, which is why pickSource decides between
    // camera and album.
    if (requestCode == 201 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // 选择相机则打开相机，否则打开相册
      if (pickSource == 0) {
        CameraUtils.openCamera(UploadCertificateActivity.this);
      } else {
        CameraUtils.openAlbum(UploadCertificateActivity.this);
      }
      pickDialog.dismiss();
    }
  }

  @OnClick({R.id.btn_submit, R.id.iv_certificate})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // 提交
      case R.id.btn_submit:
        if (StringUtils.isEmpty(certificateUrl)) {
          ToastUtils.showShort(context, R.string.please_upload_pay_certificate);
        } else {
          presenter.submitCertificate(certificateUrl, StringUtils.getEditText(mEtRemarks));
        }
        break;
      //上传凭证
      case R.id.iv_certificate:
        showPickDialog();

        break;
    }
  }

  /**
   * 显示选择相机或相册的dialog
   */
  private void showPickDialog() {
    // A new dialog is created for each tap and kept in a field so the permission callbacks can
    // dismiss it.
    pickDialog = new PhotoPickDialog(context);
    pickDialog.setOnDialogInterface(new DialogCallback() {
      @Override
      public void onSureClickListener(Object source) {
        // source is the option index from the dialog: 0 means camera and any other value means
        // album.
        if ((int) source == 0) {
          pickSource = 0;
          // 启动相机
          if (CameraUtils.getCameraPermission(UploadCertificateActivity.this)) {
            CameraUtils.openCamera(UploadCertificateActivity.this);
          } else {
            // Without camera permission the dialog stays open; onRequestPermissionsResult
            // dismisses it if a later grant opens a picker.
            return;
          }
        } else {
          pickSource = 1;
          // 启动相册
          CameraUtils.takeAlbum(UploadCertificateActivity.this);
        }
        pickDialog.dismiss();
      }
    });
    pickDialog.show();
  }
}
