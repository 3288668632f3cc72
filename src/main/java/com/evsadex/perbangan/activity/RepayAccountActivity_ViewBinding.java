/*
 * Binds the views of the repay account layout into RepayAccountActivity's fields and sends clicks
 * on the create and upload buttons to one onViewClicked, which tells them apart by the view passed
 * in. unbind clears the fields and both listeners. It works only once, and BaseActivity calls it
 * from onDestroy.
 */
package com.evsadex.perbangan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class RepayAccountActivity_ViewBinding implements Unbinder {
  private RepayAccountActivity target;

  private View createVaView;
  private View uploadCertificateView;

  public RepayAccountActivity_ViewBinding(RepayAccountActivity target) {
    // The decor view is the search root, so each id is looked up across the whole window; call
    // this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public RepayAccountActivity_ViewBinding(final RepayAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails when the screen opens, not at first use.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvVaAmount = Utils.findRequiredViewAsType(source, R.id.tv_va_amount, "field 'mTvVaAmount'", TextView.class);
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mTvVaAccount = Utils.findRequiredViewAsType(source, R.id.tv_va_account, "field 'mTvVaAccount'", TextView.class);
    target.mRgBank = Utils.findRequiredViewAsType(source, R.id.rg_bank, "field 'mRgBank'", RadioGroup.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    // Both buttons call the same method with the clicked view, and its switch on the view id picks
    // the action; each button is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_create_va, "method 'onViewClicked'");
    createVaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_certificate, "method 'onViewClicked'");
    uploadCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepayAccountActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTvAccountName = null;
    target.mTvBankName = null;
    target.mTvAccountNumber = null;
    target.mTvVaAmount = null;
    target.mTvRepaymentDate = null;
    target.mTvVaAccount = null;
    target.mRgBank = null;
    target.mEtAmount = null;

    // Removing both listeners means the buttons no longer hold or reach the activity after it is
    // destroyed.
    createVaView.setOnClickListener(null);
    createVaView = null;
    uploadCertificateView.setOnClickListener(null);
    uploadCertificateView = null;
  }
}
