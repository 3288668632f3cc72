/*
 * Binds ExtensionDetailActivity's annotated view fields to the views of its layout and routes
 * commit clicks to onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * searches the activity's decor view. Each lookup fails at once, naming the quoted field, if its
 * id is missing or the view has another type. unbind can run only once, because it clears target
 * and a second call throws.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.view.AutoLocateHorizontalView;

public class ExtensionDetailActivity_ViewBinding implements Unbinder {
  private ExtensionDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set below.
   */
  private View commitView;

  public ExtensionDetailActivity_ViewBinding(ExtensionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionDetailActivity_ViewBinding(final ExtensionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_repayment_amount, "field 'mTvRepaymentAmount'", TextView.class);
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mRvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'mRvDay'", AutoLocateHorizontalView.class);
    target.mTvExtensionFee = Utils.findRequiredViewAsType(source, R.id.tv_extension_fee, "field 'mTvExtensionFee'", TextView.class);
    target.mRgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRepaymentAmount = null;
    target.mTvRepaymentDate = null;
    target.mRvDay = null;
    target.mTvExtensionFee = null;
    target.mRgPayType = null;
    target.mBtnCommit = null;

    // The listener refers to the activity, so it is removed here to drop that reference along with
    // the view.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
