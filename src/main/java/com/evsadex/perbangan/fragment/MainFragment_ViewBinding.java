/*
 * Connects views found in a source view hierarchy to fields of a MainActivity and sends the clicks
 * of the clickable views to the activity's single onViewClicked method. The constructor looks up
 * each id, assigns the typed view to the matching activity field, and for each clickable view
 * attaches a debouncing listener and keeps the view in a private field. unbind() reverses this by
 * nulling the activity fields and detaching every listener. The binder is built once per view
 * hierarchy and may be unbound only once; a second unbind throws.
 */
package com.evsadex.perbangan.fragment;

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
import com.evsadex.perbangan.activity.MainActivity;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as "already cleared".
     */
    private MainActivity target;

    /**
     * These fields exist only so unbind() can detach the listeners. Several of them, from
     * headerView on, have no matching field on the activity, so this binder holds the only
     * reference to them.
     */
    private View noticeView;
    private View agreementView;
    private View dailyRateView;
    private View accountAmountView;
    private View repaymentAmountView;
    private View detailChargesView;
    private View payGuideView;
    private View receiveView;
    private View headerView;
    private View menuView;
    private View personalDataView;
    private View repaymentAccountView;
    private View loanProgressView;
    private View accountSettingView;
    private View mainView;

    /**
     * Every id looked up here must exist in source. A missing view makes the Utils lookup throw
     * IllegalStateException, with the quoted description string in the message. A view of the
     * wrong class fails at the cast.
     */
    public MainFragment_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so each view is copied into its own
        // field before the next lookup replaces it.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that need a field but no listener.
        target.mDlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'mDlMain'", DuoDrawerLayout.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        // Clickable views that also fill a field use two steps: find the untyped view, then cast
        // it for the field. The same View instance then gets the listener and is kept for
        // unbind().
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
        target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        noticeView = view;
        // DebouncingOnClickListener instances share one enabled flag. After one click is handled,
        // further clicks on any debounced view, not only this one, are dropped until the flag is
        // reset on the main thread. Two fast taps on different bound views can therefore reach
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so the activity has
                // to tell the sources apart, for example by v.getId(). The anonymous class
                // captures the constructor's target parameter, not this.target.
                target.onViewClicked(v);
            }
        });
        // Field-only bindings: no listener is attached, so no private View field is kept for them.
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
        target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        // SuperTextView comes from an external library. The cast only requires that the layout
        // declares that class for this id.
        view = Utils.findRequiredView(source, R.id.ctv_daily_rate, "field 'mCtvDailyRate' and method 'onViewClicked'");
        target.mCtvDailyRate = Utils.castView(view, R.id.ctv_daily_rate, "field 'mCtvDailyRate'", SuperTextView.class);
        dailyRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_account_amount, "field 'mCtvAccountAmount' and method 'onViewClicked'");
        target.mCtvAccountAmount = Utils.castView(view, R.id.ctv_account_amount, "field 'mCtvAccountAmount'", SuperTextView.class);
        accountAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_repayment_amount, "field 'mCtvRepaymentAmount' and method 'onViewClicked'");
        target.mCtvRepaymentAmount = Utils.castView(view, R.id.ctv_repayment_amount, "field 'mCtvRepaymentAmount'", SuperTextView.class);
        repaymentAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the three SuperTextViews before it, the rate-fee view gets a field but no click
        // listener.
        target.mCtvRateFee = Utils.findRequiredViewAsType(source, R.id.ctv_rate_fee, "field 'mCtvRateFee'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_details_charges, "field 'mTvDetailCharges' and method 'onViewClicked'");
        target.mTvDetailCharges = Utils.castView(view, R.id.tv_details_charges, "field 'mTvDetailCharges'", TextView.class);
        detailChargesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_guide, "field 'mTvPayGuide' and method 'onViewClicked'");
        target.mTvPayGuide = Utils.castView(view, R.id.tv_pay_guide, "field 'mTvPayGuide'", TextView.class);
        payGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView and ViewPager are only bound here. Adapters and layout managers have to
        // be set by the activity after binding.
        target.mRvPeriod = Utils.findRequiredViewAsType(source, R.id.rv_period, "field 'mRvPeriod'", RecyclerView.class);
        target.mVpProduct = Utils.findRequiredViewAsType(source, R.id.vp_product, "field 'mVpProduct'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_immediately_receive, "field 'mBtnReceive' and method 'onViewClicked'");
        target.mBtnReceive = Utils.castView(view, R.id.btn_immediately_receive, "field 'mBtnReceive'", Button.class);
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only bindings from here down: the description string names just the method, and
        // the view is never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.iv_header, "method 'onViewClicked'");
        headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_data, "method 'onViewClicked'");
        personalDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repayment_account, "method 'onViewClicked'");
        repaymentAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan_progress, "method 'onViewClicked'");
        loanProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_setting, "method 'onViewClicked'");
        accountSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container with this id is clickable too, so taps on it that child views do not
        // handle also go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.fl_main, "method 'onViewClicked'");
        mainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases every reference this binding created. It must run at most once, after the activity
     * stops using the bound views.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call ends here, because the first call nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the clearing starts means a repeat call throws even if an
        // earlier call failed partway through.
        this.target = null;

        // Clearing the activity fields stops the activity from holding views of a hierarchy it no
        // longer shows. Any later access to these fields in the activity gets null.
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

        // Detaching each listener is needed as well as nulling target. Each anonymous listener
        // holds its own captured reference to the activity, and a click arriving after unbind()
        // would otherwise still call onViewClicked.
        noticeView.setOnClickListener(null);
        noticeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        dailyRateView.setOnClickListener(null);
        dailyRateView = null;
        accountAmountView.setOnClickListener(null);
        accountAmountView = null;
        repaymentAmountView.setOnClickListener(null);
        repaymentAmountView = null;
        detailChargesView.setOnClickListener(null);
        detailChargesView = null;
        payGuideView.setOnClickListener(null);
        payGuideView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        // The header, menu and other click-only views are released only here, because the activity
        // never held them.
        headerView.setOnClickListener(null);
        headerView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        personalDataView.setOnClickListener(null);
        personalDataView = null;
        repaymentAccountView.setOnClickListener(null);
        repaymentAccountView = null;
        loanProgressView.setOnClickListener(null);
        loanProgressView = null;
        accountSettingView.setOnClickListener(null);
        accountSettingView = null;
        // After this line no reference from this binder to the views or the activity remains, and
        // the binder cannot be reused.
        mainView.setOnClickListener(null);
        mainView = null;
    }
}
