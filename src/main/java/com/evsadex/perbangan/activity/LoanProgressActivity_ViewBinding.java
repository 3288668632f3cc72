/*
 * Connects LoanProgressActivity's annotated fields and its click handler to views in the layout,
 * and disconnects them again. The constructor looks up each required view by id under source and
 * assigns it to the activity field. The four clickable views (ll_empty, btn_to_repay,
 * ll_order_detail, tv_apply) get a debouncing listener that forwards to onViewClicked, and are
 * kept here so unbind can detach them. unbind clears every field and listener and may run only
 * once per binding.
 */
package com.evsadex.perbangan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class LoanProgressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  private LoanProgressActivity activity;

  private View emptyView;

  private View repayView;

  private View orderDetailView;

  private View applyView;

  /**
   * Searches the activity's decor view, so the content view must already be set when this runs.
   */
  public LoanProgressActivity_ViewBinding(LoanProgressActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public LoanProgressActivity_ViewBinding(final LoanProgressActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each lookup fails with the quoted field description when the id is absent or the view has
    // another type; this stops binding rather than leaving a null field.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    activity.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    activity.mTvApplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_apply_amount, "field 'mTvApplyAmount'", TextView.class);
    activity.mTvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'mTvServiceFee'", TextView.class);
    activity.mTvArrivalAmount = Utils.findRequiredViewAsType(source, R.id.tv_arrival_amount, "field 'mTvArrivalAmount'", TextView.class);
    activity.mTvRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_repayment_amount, "field 'mTvRepaymentAmount'", TextView.class);
    activity.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    activity.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    activity.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    activity.mTvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mTvBankNo'", TextView.class);
    activity.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    // ll_empty needs both a field and a click handler, so it is found once, cast separately for
    // the field, and kept as emptyView.
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty' and method 'onViewClicked'");
    activity.mLlEmpty = Utils.castView(view, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mRlRefuse = Utils.findRequiredViewAsType(source, R.id.rl_refuse, "field 'mRlRefuse'", RelativeLayout.class);
    activity.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_repay, "field 'mBtnToRepay' and method 'onViewClicked'");
    activity.mBtnToRepay = Utils.castView(view, R.id.btn_to_repay, "field 'mBtnToRepay'", Button.class);
    repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mFlOrderDetail = Utils.findRequiredViewAsType(source, R.id.fl_order_datail, "field 'mFlOrderDetail'", FrameLayout.class);
    activity.mTvLoanHint = Utils.findRequiredViewAsType(source, R.id.tv_loan_hint, "field 'mTvLoanHint'", TextView.class);
    // ll_order_detail and tv_apply have no field, only a listener, and the view is kept so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'onViewClicked'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoanProgressActivity activity = this.activity;
    // A second unbind throws here instead of failing later on the already cleared view references.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mSwipeRefreshLayout = null;
    activity.mTvOrderNo = null;
    activity.mTvState = null;
    activity.mTvApplyAmount = null;
    activity.mTvServiceFee = null;
    activity.mTvArrivalAmount = null;
    activity.mTvRepaymentAmount = null;
    activity.mTvRepaymentDate = null;
    activity.mTvRealName = null;
    activity.mTvBankName = null;
    activity.mTvBankNo = null;
    activity.mLlProgress = null;
    activity.mLlEmpty = null;
    activity.mRlRefuse = null;
    activity.mTvHint = null;
    activity.mBtnToRepay = null;
    activity.mFlOrderDetail = null;
    activity.mTvLoanHint = null;

    // Removing the listeners drops their captured reference to the activity before the saved views
    // are released.
    emptyView.setOnClickListener(null);
    emptyView = null;
    repayView.setOnClickListener(null);
    repayView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
