/*
 * Binds ModifyPasswordActivity's two section views and three input fields from a root view into
 * its fields. It also wires the submit button to onViewClicked(), which takes no argument. Lookups
 * throw if an id is missing or has the wrong class. unbind() nulls the fields, removes the submit
 * listener, and may be called only once.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View viewBtnSubmit;

  /**
   * Uses the window's decor view as the root, so the layout must be set before binding.
   */
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mLlOldPassword = Utils.findRequiredViewAsType(source, R.id.ll_old_password, "field 'mLlOldPassword'", LinearLayout.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNotPassword = Utils.findRequiredViewAsType(source, R.id.et_not_password, "field 'mEtNotPassword'", EditText.class);
    target.mLlNewPassword = Utils.findRequiredViewAsType(source, R.id.ll_new_password, "field 'mLlNewPassword'", LinearLayout.class);
    // The button has no field in the activity. It is kept here so unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // The debouncing listener drops rapid repeat taps, so a single press does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Reached on a second unbind(), because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlOldPassword = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtNotPassword = null;
    target.mLlNewPassword = null;

    // Removing the listener drops the reference it holds to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
