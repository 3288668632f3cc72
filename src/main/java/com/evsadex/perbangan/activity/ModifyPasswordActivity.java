/*
 * Runs a two-stage password change. The first submit sends the old password for checking; when
 * that succeeds, the old-password section is swapped for the new-password section. A second submit
 * sends the new password with its confirmation, then shows a toast and closes the screen on
 * success. step records which request was sent last, so loadSuccess knows which stage answered.
 */
package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.presenter.UserPresenter;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;

public class ModifyPasswordActivity extends BaseActivity<UserPresenter> implements BaseView {

  @BindView(R.id.ll_old_password) LinearLayout mLlOldPassword;
  @BindView(R.id.et_new_password) EditText mEtNewPassword;
  /**
   * Second new-password field. Its text goes to changePassword along with mEtNewPassword.
   */
  @BindView(R.id.et_not_password) EditText mEtNotPassword;
  @BindView(R.id.ll_new_password) LinearLayout mLlNewPassword;
  @BindView(R.id.et_old_password) EditText mEtOldPassword;

  private UserPresenter presenter;
  /**
   * 0 while the old-password check is pending, 1 while the change is pending. onViewClicked sets
   * it before each request.
   */
  private int step;

  @Override public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_modify_password;
  }

  @Override public void initView() {
    super.initView();
    setToolbar(R.string.modify_password);
  }

  @Override public void loadBefore(int flag) {

  }

  @Override public void loadAfter() {

  }

  @Override public void loadFailed(String message) {
    ToastUtils.showShort(mContext, message);
  }

  @Override public void loadSuccess(Object t) {
    // Any other result type is ignored and leaves the screen as it is.
    if (null != t && t instanceof ApiResponse) {
      if (step == 0) {
        mLlOldPassword.setVisibility(View.GONE);
        mLlNewPassword.setVisibility(View.VISIBLE);
      } else {
        // loadFailed only shows a toast, so it is reused here to show the success message before
        // closing.
        loadFailed(getString(R.string.reset_password_success));
        this.finish();
      }
    }
  }

  @Override public UserPresenter getPresenter() {
    // Kept in a field because onViewClicked sends both requests through it.
    presenter = new UserPresenter(this, this);
    return presenter;
  }

  @OnClick(R.id.btn_submit) public void onViewClicked() {
    // The stage is taken from which section is visible, not from step. A failed check therefore
    // keeps the user on the old-password stage.
    if (mLlOldPassword.getVisibility() == View.VISIBLE) {
      step = 0;
      presenter.checkPassword(StringUtils.getEditText(mEtOldPassword));
    } else {
      step = 1;
      presenter.changePassword(StringUtils.getEditText(mEtNewPassword),
          StringUtils.getEditText(mEtNotPassword));
    }
  }
}
