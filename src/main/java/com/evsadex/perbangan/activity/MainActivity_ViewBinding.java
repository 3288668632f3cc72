/*
 * Binds MainActivity's views, found under a root view, into the activity's fields. It also routes
 * clicks on fifteen views to the activity's single onViewClicked(View) handler, which tells them
 * apart by the view passed in. The one-argument constructor uses the window's decor view as the
 * root. Every lookup is required, so a missing id or a view of the wrong class throws during
 * construction. The clickable views are kept in private fields so unbind() can detach their
 * listeners. unbind() may run once: it leaves the target fields null, and a second call throws.
 */
package com.evsadex.perbangan.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets it to null, and that null is the marker that
   * bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Each view that gets a click listener is stored here so unbind() can remove the listener later.
   * The fourteen fields below work the same way.
   */
  private View viewLlNotice;

  private View viewTvAgreement;

  private View viewCtvDailyRate;

  private View viewCtvAccountAmount;

  private View viewCtvRepaymentAmount;

  private View viewTvDetailCharges;

  private View viewTvPayGuide;

  private View viewBtnReceive;

  private View viewIvHeader;

  private View viewIvMenu;

  private View viewTvPersonalData;

  private View viewTvRepaymentAccount;

  private View viewTvLoanProgress;

  private View viewTvAccountSetting;

  private View viewFlMain;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this runs, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Walks the ids in order. Each one fills a field, and each clickable one also stores its view
   * and attaches a listener that forwards the clicked view.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mDlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'mDlMain'", DuoDrawerLayout.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // The description names both the field and the handler, so a failure message points at both
    // uses of this id. The found view is then cast separately to the field's type.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    viewLlNotice = view;
    // The debouncing listener ignores repeat clicks that land in quick succession, so one tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler branch on which view was tapped.
        target.onViewClicked(v);
      }
    });
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_daily_rate, "field 'mCtvDailyRate' and method 'onViewClicked'");
    target.mCtvDailyRate = Utils.castView(view, R.id.ctv_daily_rate, "field 'mCtvDailyRate'", SuperTextView.class);
    viewCtvDailyRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_account_amount, "field 'mCtvAccountAmount' and method 'onViewClicked'");
    target.mCtvAccountAmount = Utils.castView(view, R.id.ctv_account_amount, "field 'mCtvAccountAmount'", SuperTextView.class);
    viewCtvAccountAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_repayment_amount, "field 'mCtvRepaymentAmount' and method 'onViewClicked'");
    target.mCtvRepaymentAmount = Utils.castView(view, R.id.ctv_repayment_amount, "field 'mCtvRepaymentAmount'", SuperTextView.class);
    viewCtvRepaymentAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rate-fee row is display only and gets no listener.
    target.mCtvRateFee = Utils.findRequiredViewAsType(source, R.id.ctv_rate_fee, "field 'mCtvRateFee'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details_charges, "field 'mTvDetailCharges' and method 'onViewClicked'");
    target.mTvDetailCharges = Utils.castView(view, R.id.tv_details_charges, "field 'mTvDetailCharges'", TextView.class);
    viewTvDetailCharges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_guide, "field 'mTvPayGuide' and method 'onViewClicked'");
    target.mTvPayGuide = Utils.castView(view, R.id.tv_pay_guide, "field 'mTvPayGuide'", TextView.class);
    viewTvPayGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The period list and the product pager are bound for display only.
    target.mRvPeriod = Utils.findRequiredViewAsType(source, R.id.rv_period, "field 'mRvPeriod'", RecyclerView.class);
    target.mVpProduct = Utils.findRequiredViewAsType(source, R.id.vp_product, "field 'mVpProduct'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_immediately_receive, "field 'mBtnReceive' and method 'onViewClicked'");
    target.mBtnReceive = Utils.castView(view, R.id.btn_immediately_receive, "field 'mBtnReceive'", Button.class);
    viewBtnReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are looked up only to attach clicks. The activity keeps no field for
    // them, so unbind() only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.iv_header, "method 'onViewClicked'");
    viewIvHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_data, "method 'onViewClicked'");
    viewTvPersonalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_account, "method 'onViewClicked'");
    viewTvRepaymentAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_progress, "method 'onViewClicked'");
    viewTvLoanProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_setting, "method 'onViewClicked'");
    viewTvAccountSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_main, "method 'onViewClicked'");
    viewFlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() trips the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so the views are not
    // held through these fields after unbinding.
    target.mDlMain = null;
    target.mTvMobile = null;
    target.mLlNotice = null;
    target.mIvState = null;
    target.mTvState = null;
    target.mSwipeRefreshLayout = null;
    target.mTvAgreement = null;
    target.mTvComment = null;
    target.mCtvDailyRate = null;
    target.mCtvAccountAmount = null;
    target.mCtvRepaymentAmount = null;
    target.mCtvRateFee = null;
    target.mTvDetailCharges = null;
    target.mTvTitle = null;
    target.mTvPayGuide = null;
    target.mRvPeriod = null;
    target.mVpProduct = null;
    target.mBtnReceive = null;

    // Each listener captures target, so removing it drops that reference to the activity held by
    // the view.
    viewLlNotice.setOnClickListener(null);
    viewLlNotice = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewCtvDailyRate.setOnClickListener(null);
    viewCtvDailyRate = null;
    viewCtvAccountAmount.setOnClickListener(null);
    viewCtvAccountAmount = null;
    viewCtvRepaymentAmount.setOnClickListener(null);
    viewCtvRepaymentAmount = null;
    viewTvDetailCharges.setOnClickListener(null);
    viewTvDetailCharges = null;
    viewTvPayGuide.setOnClickListener(null);
    viewTvPayGuide = null;
    viewBtnReceive.setOnClickListener(null);
    viewBtnReceive = null;
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewTvPersonalData.setOnClickListener(null);
    viewTvPersonalData = null;
    viewTvRepaymentAccount.setOnClickListener(null);
    viewTvRepaymentAccount = null;
    viewTvLoanProgress.setOnClickListener(null);
    viewTvLoanProgress = null;
    viewTvAccountSetting.setOnClickListener(null);
    viewTvAccountSetting = null;
    viewFlMain.setOnClickListener(null);
    viewFlMain = null;
  }
}
