/*
 * Shows the user's loan orders as a pull-to-refresh list and, when a row is tapped, replaces the
 * list with a detail panel on the same screen. The presenter's getLoanProgress result reaches
 * loadSuccess, which refills the shared orderList, redraws the adapter and records userReject.
 * showOrderDetail later reads userReject together with the tapped order to decide the refusal
 * banner, the repay button and the timeline rows it inflates. Timeline actions either open
 * extension screens, ask the presenter for extension progress, or confirm and cancel the order. An
 * ApiResponse result or an ExtensionEvent triggers a fresh load. The toolbar arrow, the
 * ll_order_detail click and onBackPressed each close an open panel before they finish the
 * activity.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.ExtensionEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.event.LoanUpdateEvent;
import com.evsadex.perbangan.dialog.CommonDialog;
import com.evsadex.perbangan.dialog.ExplainExtensionDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.evsadex.perbangan.model.LoanListResponse;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.wdjk.jrweidlib.adapter.SimpleRecyclerAdapter;
import com.wdjk.jrweidlib.adapter.base.RecyclerViewHolder;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.manager.ActivityLauncher;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the BaseView of its own IndexPresenter, so every presenter callback (loadBefore,
 * loadSuccess, loadFailed, loadAfter) arrives on this activity.
 */
public class LoanProgressActivity extends BaseActivity<IndexPresenter> implements BaseView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_apply_amount)
    TextView mTvApplyAmount;
    @BindView(R.id.tv_service_fee)
    TextView mTvServiceFee;
    @BindView(R.id.tv_arrival_amount)
    TextView mTvArrivalAmount;
    @BindView(R.id.tv_repayment_amount)
    TextView mTvRepaymentAmount;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_no)
    TextView mTvBankNo;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rl_refuse)
    RelativeLayout mRlRefuse;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_to_repay)
    Button mBtnToRepay;
    @BindView(R.id.fl_order_datail)
    FrameLayout mFlOrderDetail;
    @BindView(R.id.tv_loan_hint)
    TextView mTvLoanHint;
    /**
     * Built once in setupList over orderList; loadSuccess refreshes it with notifyDataSetChanged.
     */
    private SimpleRecyclerAdapter orderAdapter;
    /**
     * The same instance is handed to orderAdapter, so loadSuccess changes it in place (clear, then
     * addAll) rather than replacing it, or the adapter would keep showing the old list.
     */
    private List<LoanListResponse.LoanOrder> orderList;
    /**
     * Assigned in getPresenter; initView and every listener below dereference it, so getPresenter
     * must have run before initView.
     */
    private IndexPresenter presenter;
    private String tipsText;
    /**
     * Copied from each LoanListResponse, including one whose list is empty; it starts at 0, which
     * keeps the refusal banner hidden until a load succeeds.
     */
    private int userReject = 0;
    private int loanFlag = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_loan_progress;
    }

    @Override
    public IndexPresenter getPresenter() {
        // Keeps the created instance in the field as well as returning it, so the listeners call
        // the same presenter the base activity receives.
        presenter = new IndexPresenter(this, this);
        return presenter;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.loan_progress);
        // The toolbar arrow first closes an open detail panel and shows the list again; it
        // finishes the activity only when the list is already showing.
        setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlOrderDetail.getVisibility() == View.VISIBLE) {
                    mFlOrderDetail.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        // setupList must come before the first request so that orderList and orderAdapter exist
        // when loadSuccess fills them.
        setupList();
        presenter.getLoanProgress();
        // Posts a LoanUpdateEvent carrying true to other subscribers each time this screen is
        // initialised.
        EventPoster.post(new LoanUpdateEvent(true));
    }

    private void setupList() {
        orderList = new ArrayList<>();
        // Shows the spinner for the initial request; loadAfter stops it once that request or any
        // later swipe refresh ends.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getLoanProgress();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        // Binds each LoanOrder to an item_loan_process row: time, amount and state text, plus a
        // tap that opens that order's detail panel.
        orderAdapter = new SimpleRecyclerAdapter<LoanListResponse.LoanOrder>(context, R.layout.item_loan_process, orderList) {
            @Override
            protected void convert(RecyclerViewHolder holder, final LoanListResponse.LoanOrder order, int position) {
                // Apply time is shown only for orders whose timeline is non-empty; a reused row is
                // cleared for the others.
                if (!StringUtils.isListEmpty(order.getTime_line())) {
                    holder.setText(R.id.tv_loan_time, StringUtils.getHtmlText(mContext, getString(R.string.apply_time, StringUtils.getText(order.getApply_time()))));
                } else {
                    holder.setText(R.id.tv_loan_time, "");
                }
                holder.setText(R.id.tv_loan_amount, getString(R.string.amount, StringUtils.getText(order.getApply_amount())));
                // Uses color_0dcdae when isPass is true and color_f54673 otherwise, the same rule
                // the detail panel applies to mTvState.
                holder.setTextAndColor(R.id.tv_state, StringUtils.getText(order.getStatus()), StringUtils.getColor(mContext, order.isPass() ? R.color.color_0dcdae : R.color.color_f54673));
                // order is final and captured per bind, so the tap opens the order bound to this
                // row, not one looked up by position later.
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOrderDetail(order);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(orderAdapter);
    }

    /**
     * Hides the list, shows the panel and rewrites every panel field from the given order, so
     * nothing from the previously opened order remains.
     */
    private void showOrderDetail(final LoanListResponse.LoanOrder order) {
        mFlOrderDetail.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mTvLoanHint.setText(StringUtils.getText(order.getTips()));
        // The banner needs all four conditions: the latest userReject is 1, this order's reject is
        // 1, the stored "show_loan_market" int is 1 (0 when absent), and reject_text is non-empty.
        // For example, userReject 1 with the stored value 0 keeps it hidden.
        if (userReject == 1 && order.getReject() == 1 && SpUtils.getInt(context, "show_loan_market", 0) == 1&& !StringUtils.isEmpty(order.getReject_text())) {
            mRlRefuse.setVisibility(View.VISIBLE);
            mTvHint.setText(StringUtils.getText(order.getReject_text()));
        } else {
            mRlRefuse.setVisibility(View.GONE);
        }
        // The repay button appears for status_code 9 or 12, or whenever create_va is 1. For
        // example, status_code 5 with create_va 1 still shows it.
        if (order.getStatus_code() == 9 || order.getStatus_code() == 12 || order.getCreate_va() == 1) {
            mBtnToRepay.setVisibility(View.VISIBLE);
        } else {
            mBtnToRepay.setVisibility(View.GONE);
        }

        // Each summary line passes the raw value through StringUtils.getText, formats it into a
        // string resource and renders the result as HTML.
        mTvOrderNo.setText(StringUtils.getHtmlText(context, getString(R.string.order_no, StringUtils.getText(order.getOrder_no()))));
        mTvState.setText(StringUtils.getText(order.getStatus()));
        mTvState.setTextColor(StringUtils.getColor(context, order.isPass() ? R.color.color_0dcdae : R.color.color_f54673));
        mTvApplyAmount.setText(StringUtils.getHtmlText(context, getString(R.string.apply_amount, StringUtils.getText(order.getApply_amount()))));
        mTvServiceFee.setText(StringUtils.getHtmlText(context, getString(R.string.service_fee, StringUtils.getText(order.getService_fee()))));
        mTvArrivalAmount.setText(StringUtils.getHtmlText(context, getString(R.string.arrival_amount, StringUtils.getText(order.getArrival_amount()))));
        mTvRepaymentAmount.setText(StringUtils.getHtmlText(context, getString(R.string.repayment_amounts, StringUtils.getText(order.getRepayment_amount()))));
        mTvRepaymentDate.setText(StringUtils.getHtmlText(context, getString(R.string.repayment_date, StringUtils.getText(order.getRepayment_date()))));
        // A missing bank info reads as an empty one. Each bank field is written only when
        // non-empty; an empty value clears the previous order's text.
        LoanListResponse.LoanOrder.LoanBankInfo bankInfo = order.getLoan_bank_info() == null ? new LoanListResponse.LoanOrder.LoanBankInfo() : order.getLoan_bank_info();
        if (!TextUtils.isEmpty(bankInfo.getReal_name())) {
            mTvRealName.setText(StringUtils.getHtmlText(context, getString(R.string.loan_name, StringUtils.getText(bankInfo.getReal_name()))));
        } else {
            mTvRealName.setText("");
        }
        if (!TextUtils.isEmpty(bankInfo.getBank_name())) {
            mTvBankName.setText(StringUtils.getHtmlText(context, getString(R.string.bank_name, StringUtils.getText(bankInfo.getBank_name()))));
        } else {
            mTvBankName.setText("");
        }
        if (!TextUtils.isEmpty(bankInfo.getBank_no())) {
            mTvBankNo.setText(StringUtils.getHtmlText(context, getString(R.string.bank_no, StringUtils.getText(bankInfo.getBank_no()))));
        } else {
            mTvBankNo.setText("");
        }
        // removeAllViews runs before inflating, so reopening an order does not append a second
        // copy of its steps, and an order with a null or empty timeline shows none.
        mLlProgress.removeAllViews();
        if (!StringUtils.isListEmpty(order.getTime_line())) {
            // i runs from 0 to size - 1; the body uses it to tell the first step (i == 0) and the
            // last step (i == size - 1) apart.
            for (int i = 0; i <= order.getTime_line().size() - 1; i++) {
                final LoanListResponse.LoanOrder.TimeLineItem item = order.getTime_line().get(i);
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_loan_detail_progress, mLlProgress, false);
                ImageView ivState = itemView.findViewById(R.id.iv_state);
                TextView tvDesc = itemView.findViewById(R.id.tv_desc);
                TextView tvTime = itemView.findViewById(R.id.tv_time);
                LinearLayout llCancel = itemView.findViewById(R.id.ll_cancle);
                TextView tvStatus = itemView.findViewById(R.id.tv_status);
                TextView tvExplain = itemView.findViewById(R.id.tv_explain_extension);
                // The three flags are tested in order, and each later match overwrites tvStatus's
                // text. So reapply wins over apply, and apply wins over see-progress, when several
                // are 1.
                if (item.getSee_extension_process() == 1) {
                    tvStatus.setText(getString(R.string.check_progress));
                }
                if (item.getCan_extension_repayment_date() == 1) {
                    tvStatus.setText(getString(R.string.title_extension));
                    tvExplain.setVisibility(View.VISIBLE);
                    // setFlags replaces all of the paint's flags with UNDERLINE_TEXT_FLAG alone,
                    // so anti-aliasing has to be switched on again on the next line.
                    tvExplain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvExplain.getPaint().setAntiAlias(true);
                    // A status of 0 gets the stroke_f54674_4 outline; any other status gets
                    // stroke_0dcdae_4.
                    tvStatus.setBackgroundResource(item.getStatus() == 0 ? R.drawable.stroke_f54674_4 : R.drawable.stroke_0dcdae_4);
                } else {
                    tvExplain.setVisibility(View.GONE);
                }
                if (item.getReapply_extension_repayment_date() == 1) {
                    tvStatus.setText(getString(R.string.renew_apply_extension));
                }

                // The action area is shown for extension entries, or for cancelling on the last step
                if (item.getSee_extension_process() == 1 || item.getCan_extension_repayment_date() == 1 || item.getReapply_extension_repayment_date() == 1 || (i == order.getTime_line().size() - 1 && order.getCancel() == 1)) {
                    llCancel.setVisibility(View.VISIBLE);
                    // The action text colour follows the step status: color_f54673 for 0,
                    // color_0dcdae for anything else.
                    tvStatus.setTextColor(item.getStatus() == 0 ? getResources().getColor(R.color.color_f54673) : getResources().getColor(R.color.color_0dcdae));
                } else {
                    llCancel.setVisibility(View.GONE);
                }
                // Status 0 gives icon_nopass, status 1 gives icon_pass, and any other value gives
                // icon_wait.
                ivState.setImageResource(item.getStatus() == 0 ? R.mipmap.icon_nopass : item.getStatus() == 1 ? R.mipmap.icon_pass : R.mipmap.icon_wait);
                tvDesc.setText(StringUtils.getText(item.getDesc()));
                // Only the first step's description is coloured by status. A first step with
                // see_extension_process 1, and every later step, use color_333333.
                if (i == 0) {
                    tvDesc.setTextColor(StringUtils.getColor(context, item.getStatus() == 0 ? R.color.color_f54673 : R.color.color_0dcdae));
                    if (item.getSee_extension_process() == 1)
                        tvDesc.setTextColor(StringUtils.getColor(context, R.color.color_333333));
                } else {
                    tvDesc.setTextColor(StringUtils.getColor(context, R.color.color_333333));
                }
                // A non-empty text replaces the time and is drawn in color_404098; otherwise the
                // time is shown in the layout's own colour.
                if (!StringUtils.isEmpty(item.getText())) {
                    tvTime.setText(StringUtils.getText(item.getText()));
                    tvTime.setTextColor(StringUtils.getColor(context, R.color.color_404098));
                } else {
                    tvTime.setText(StringUtils.getText(item.getTime()));
                }
                // The listener is set on every row, but the link is visible only on rows where
                // can_extension_repayment_date is 1.
                tvExplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExplainExtensionDialog explainDialog = new ExplainExtensionDialog();
                        explainDialog.show(getSupportFragmentManager(), "ExplainExtensionDialog");
                    }
                });

                // Click priority: an apply or reapply flag opens ExtensionDetailActivity with
                // "order_id"; otherwise see-progress asks the presenter; otherwise cancel runs
                // only if the order allows it. Without an extension flag the area is shown only
                // on the last step, so cancel is offered only there.
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getCan_extension_repayment_date() == 1 || item.getReapply_extension_repayment_date() == 1) {
                            Intent intent = new Intent(LoanProgressActivity.this, ExtensionDetailActivity.class);
                            intent.putExtra("order_id", order.getOrder_id());
                            ActivityLauncher.intentActivity(intent);
                        } else {
                            if (item.getSee_extension_process() == 1) {
                                presenter.viewExtensionProgress(order.getOrder_id());
                            } else {
                                // The confirm dialog receives the order id under "id", and
                                // cancleOrder runs only from its sure callback.
                                if (order.getCancel() == 1) {
                                    CommonDialog dialog = new CommonDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", order.getOrder_id());
                                    dialog.setArguments(bundle);
                                    dialog.setOnDialogInterface(new DialogCallback() {
                                        @Override
                                        public void onSureClickListener() {
                                            presenter.cancleOrder(order.getOrder_id());
                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "CommonDialog");
                                }
                            }
                        }
                    }
                });


                // Each row is appended in timeline order, so the first step in the list sits at
                // the top of mLlProgress.
                mLlProgress.addView(itemView);
            }
        }
    }

    /**
     * Nothing is shown before a request; the spinner is controlled by setupList, the swipe gesture
     * and loadAfter.
     */
    @Override
    public void loadBefore(int type) {

    }

    /**
     * Branches on the runtime type because one callback delivers the order list, generic
     * ApiResponse results and extension apply data. A null result, or any other type, changes
     * nothing.
     */
    @Override
    public void loadSuccess(Object object) {
        if (object != null) {
            if (object instanceof LoanListResponse) {
                LoanListResponse response = (LoanListResponse) object;
                // Both values are updated before the list check, so an empty response still
                // refreshes userReject for later detail views.
                userReject = response.getUser_reject();
                tipsText = StringUtils.getText(response.getTips());
                // A null or empty list shows ll_empty and hides both the list and the panel;
                // orderList keeps its previous entries, but they are not visible.
                if (!StringUtils.isListEmpty(response.getList())) {
                    orderList.clear();
                    orderList.addAll(response.getList());
                    orderAdapter.notifyDataSetChanged();
                    mLlEmpty.setVisibility(View.GONE);
                    mFlOrderDetail.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mFlOrderDetail.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
                // Posted after both the filled and the empty branch.
                EventPoster.post(new FragmentSwitchEvent(6));
            } else if (object instanceof ApiResponse) {
                // Returns to the list and reloads after 100 ms. The reload is posted on the
                // refresh layout, so it runs on the main thread.
                mFlOrderDetail.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getLoanProgress();
                    }
                }, 100);
            } else if (object instanceof ExtensionApplyModel) {
                ExtensionApplyModel extensionApplyModel = (ExtensionApplyModel) object;
                // putExtra compiles for this model only through its Serializable or Parcelable
                // overload, so ExtensionApplyModel is one of the two.
                Intent intent = new Intent(this, ExtensionStatusActivity.class);
                intent.putExtra("extensionApplyData", extensionApplyModel);
                ActivityLauncher.intentActivity(intent);
            }
        }
    }

    @Override
    public void loadFailed(String errorMsg) {

    }

    @Override
    public void loadAfter() {
        // Called after a request ends, so both the initial load and a swipe refresh stop the
        // spinner here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.btn_to_repay, R.id.ll_empty, R.id.tv_apply, R.id.ll_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_empty:
                presenter.getLoanProgress();
                break;
            case R.id.btn_to_repay:
                ActivityLauncher.intentActivity(RepayAccountActivity.class);
                break;
            case R.id.tv_apply:
                ActivityLauncher.intentActivity(ProductListActivity.class);
                break;
            case R.id.ll_order_detail:
                if (mFlOrderDetail.getVisibility() == View.VISIBLE) {
                    mFlOrderDetail.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar arrow, this path also hides the repay button; showOrderDetail sets it
        // again the next time a panel opens.
        if (mFlOrderDetail.getVisibility() == View.VISIBLE) {
            mFlOrderDetail.setVisibility(View.GONE);
            mBtnToRepay.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded against null because onDestroy can run without setupList having created the
        // list.
        if (orderList != null) {
            orderList.clear();
        }
    }

    /**
     * Delivered on the main thread, so the presenter's callbacks may touch views. Only an event
     * whose refresh is true reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProgress(ExtensionEvent event) {
        if (event.refresh) {
            presenter.getLoanProgress();
        }
    }

}
