/*
 * Assigns the six text views of ExtensionStatusActivity from its layout by id and clears them
 * again in unbind. The one-argument constructor looks them up in the activity's decor view. A
 * missing id, or a view of another type, fails at bind time with the quoted field name.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class ExtensionStatusActivity_ViewBinding implements Unbinder {
  private ExtensionStatusActivity target;

  public ExtensionStatusActivity_ViewBinding(ExtensionStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionStatusActivity_ViewBinding(ExtensionStatusActivity target, View source) {
    this.target = target;

    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvExtDay = Utils.findRequiredViewAsType(source, R.id.tv_ext_day, "field 'mTvExtDay'", TextView.class);
    target.mTvExtFee = Utils.findRequiredViewAsType(source, R.id.tv_ext_fee, "field 'mTvExtFee'", TextView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind is single-use: the first call clears target, and any later call throws
    // IllegalStateException.
    ExtensionStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvExtDay = null;
    target.mTvExtFee = null;
    target.mTvAccountNumber = null;
    target.mTvRepaymentDate = null;
    target.mTvApplyTime = null;
  }
}
