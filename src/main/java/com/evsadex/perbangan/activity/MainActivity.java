/*
 * Home screen: it loads the index through IndexPresenter, shows the user's mobile, loan state and
 * notice, and pages through the loan amounts in a ViewPager. Each page change runs showPlan, which
 * rebuilds the period list and picks the first open period. Each period tap runs showFigures,
 * which sets day and fills the figures for that index. The fields amount and day carry the choice
 * to PersonalDataActivity once IndexMe answers. Pull to refresh and a true LoanUpdateEvent both
 * reload the index.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.adapter.HomeProductPagerAdapter;
import com.evsadex.perbangan.adapter.ProductLoanTimeAdapter;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.LoanUpdateEvent;
import com.evsadex.perbangan.model.IndexMeModel;
import com.evsadex.perbangan.model.LoanPlan;
import com.evsadex.perbangan.model.LoanTimeModel;
import com.evsadex.perbangan.model.MainIndexModel;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

/**
 * Home: the loan amounts of the index as pages, the periods of the shown amount, and the figures
 * of the chosen amount and period. The drawer leads to the user's screens. Fields are public
 * because MainFragment_ViewBinding (another package) binds them too.
 */
public class MainActivity extends BaseActivity<IndexPresenter> implements BaseView {

    public DuoDrawerLayout mDlMain;
    public TextView mTvMobile;
    public LinearLayout mLlNotice;
    public ImageView mIvState;
    public TextView mTvState;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView mTvAgreement;
    public TextView mTvComment;
    public SuperTextView mCtvDailyRate;
    public SuperTextView mCtvAccountAmount;
    public SuperTextView mCtvRepaymentAmount;
    public SuperTextView mCtvRateFee;
    public TextView mTvDetailCharges;
    public TextView mTvTitle;
    public TextView mTvPayGuide;
    public RecyclerView mRvPeriod;
    public ViewPager mVpProduct;
    public Button mBtnReceive;

    private TextView mTvNotice;
    private ProductLoanTimeAdapter periodAdapter;
    /** The adapter's own list: it copies what addAll is given into this one. */
    private List<LoanTimeModel> periods = new ArrayList<>();
    /**
     * The last index model loaded; the notice and link taps check it for null because they can
     * come before the first load.
     */
    private MainIndexModel index;
    /**
     * The plan of the current page; showFigures reads all of its per-period lists at one shared
     * index.
     */
    private LoanPlan plan;
    /** The chosen amount and period (days); day is 0 while the shown amount has no open period. */
    private int amount, day;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public IndexPresenter getPresenter() {
        return new IndexPresenter(this, this);
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Looked up by id here because it is not among the public fields filled from outside.
        mTvNotice = findViewById(R.id.tv_notice);
        mRvPeriod.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        periodAdapter = new ProductLoanTimeAdapter(context, periods);
        periodAdapter.setOnItemSelectedListener(new ProductLoanTimeAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Only the tapped period stays selected; the whole list is redrawn so the old mark
                // clears.
                for (int i = 0; i < periods.size(); i++) {
                    periods.get(i).setSelect(i == position);
                }
                periodAdapter.notifyDataSetChanged();
                // open is always true for a tap, so day becomes the tapped period's days.
                showFigures(position, true);
            }
        });
        mRvPeriod.setAdapter(periodAdapter);
        mVpProduct.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPlan(position);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getIndex(false);
            }
        });
        presenter.getIndex(true);
    }

    /** The loan progress posts this when it opens: an application may have changed the state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanUpdate(LoanUpdateEvent event) {
        // Only a true flag reloads, and it uses the same call as pull to refresh.
        if (event.update) {
            presenter.getIndex(false);
        }
    }

    @Override
    public void loadBefore(int type) {
    }

    @Override
    public void loadSuccess(Object object) {
        if (object instanceof MainIndexModel) {
            showIndex((MainIndexModel) object);
        } else if (object instanceof IndexMeModel) {
            // The amount and day sent are the ones current when the reply arrives. Through the
            // drawer entry, day may still be 0.
            Intent intent = new Intent(this, PersonalDataActivity.class);
            intent.putExtra("IndexMeModel", (IndexMeModel) object);
            intent.putExtra("amount", amount);
            intent.putExtra("day", day);
            startActivity(intent);
        }
    }

    @Override
    public void loadFailed(String message) {
        ToastUtils.showShort(context, message);
    }

    @Override
    public void loadAfter() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showIndex(MainIndexModel model) {
        index = model;
        // Read later by the data screens, and the mobile by UserPresenter.updateDeviceToken.
        SpUtils.putInt(context, "show_loan_market", model.getShow_loan_market());
        SpUtils.putInt(context, "is_show_whatsApp", model.getIs_show_whatsApp());
        SpUtils.putString(context, "mobile", model.getMobile());
        mTvMobile.setText(model.getMobile());
        // The state image and text appear only when the status string is non-empty.
        boolean hasState = !StringUtils.isEmpty(model.getStatus());
        mIvState.setVisibility(hasState ? View.VISIBLE : View.GONE);
        mTvState.setVisibility(hasState ? View.VISIBLE : View.GONE);
        // 2 refused, 12 overdue; the other states wait on a review or a payment.
        mIvState.setImageResource(model.getStatus_code() == 2 || model.getStatus_code() == 12 ? R.mipmap.icon_nopass : R.mipmap.icon_wait);
        mTvState.setText(model.getStatus());
        mTvNotice.setText(model.getNotice());

        // A null product list counts as empty: the pager gets an empty adapter, showPlan is not
        // called, and plan, amount and day keep their old values.
        List<LoanPlan> plans = model.getProducts() == null ? new ArrayList<LoanPlan>() : model.getProducts();
        // Read before setAdapter, which may move the pager back to the first page, so a refresh
        // can restore the page afterwards.
        int page = mVpProduct.getCurrentItem();
        HomeProductPagerAdapter pagerAdapter = new HomeProductPagerAdapter(context, plans);
        pagerAdapter.setOnClickQuestionListener(new HomeProductPagerAdapter.OnQuestionClickListener() {
            @Override
            public void onClick() {
                openWeb(index.getCharges_url());
            }
        });
        mVpProduct.setAdapter(pagerAdapter);
        if (!plans.isEmpty()) {
            // A refresh keeps the amount shown.
            page = Math.min(page, plans.size() - 1);
            mVpProduct.setCurrentItem(page, false);
            // setCurrentItem does not report the page already shown, so showPlan is called
            // directly to cover the first page as well.
            showPlan(page);
        }
    }

    /** The periods of the amount on this page; the first open one is chosen. */
    private void showPlan(int position) {
        // position comes from the pager, whose adapter was built from this same product list.
        plan = index.getProducts().get(position);
        amount = plan.getProduct();
        List<LoanTimeModel> models = new ArrayList<>();
        int chosen = -1;
        for (int i = 0; i < plan.getPeriod().size(); i++) {
            LoanTimeModel model = new LoanTimeModel();
            model.setTime(plan.getPeriod().get(i));
            // A period is denied unless selected holds a 1 at its index, and a null or shorter
            // selected list denies the rest. Example: periods [7, 14, 30] with selected [0, 1]
            // give denied, open, denied, so 14 is chosen.
            model.setDeny(plan.getSelected() == null || i >= plan.getSelected().size() || plan.getSelected().get(i) != 1);
            if (!model.isDeny() && chosen < 0) {
                model.setSelect(true);
                chosen = i;
            }
            models.add(model);
        }
        periodAdapter.addAll(models);
        // A closed amount still shows what its first period would cost.
        showFigures(Math.max(chosen, 0), chosen >= 0);
    }

    private void showFigures(int i, boolean open) {
        // day is 0 for a closed amount, and the receive button checks for that.
        day = open ? plan.getPeriod().get(i) : 0;
        // Example: a rate of 5 shows as "0.05%".
        mCtvDailyRate.setRightString(plan.getRate().get(i) / 100.0 + "%");
        mCtvAccountAmount.setRightString(getString(R.string.amount, StringUtils.formatString(plan.getArrival_amount().get(i))));
        mCtvRepaymentAmount.setRightString(getString(R.string.amount, StringUtils.formatString(plan.getRepayment().get(i))));
        mCtvRateFee.setRightString(getString(R.string.amount, StringUtils.formatString(plan.getService_fee().get(i))));
        mTvComment.setText(plan.getComment().get(i));
    }

    private void openWeb(String url) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("webUrl", url));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                if (mDlMain.isDrawerOpen()) {
                    mDlMain.closeDrawer();
                } else {
                    mDlMain.openDrawer();
                }
                break;
            case R.id.iv_header:
            case R.id.fl_main:
                mDlMain.closeDrawer();
                break;
            case R.id.tv_personal_data:
                mDlMain.closeDrawer();
                presenter.IndexMe();
                break;
            case R.id.tv_repayment_account:
                mDlMain.closeDrawer();
                startActivity(new Intent(this, RepayAccountActivity.class));
                break;
            case R.id.tv_loan_progress:
                mDlMain.closeDrawer();
                startActivity(new Intent(this, LoanProgressActivity.class));
                break;
            case R.id.tv_account_setting:
                mDlMain.closeDrawer();
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.btn_immediately_receive:
                // day 0 means the amount shown has no open period.
                if (day == 0) {
                    ToastUtils.showShort(context, R.string.amount_not_open);
                } else {
                    presenter.IndexMe();
                }
                break;
            case R.id.ll_notice:
                // A status code of 0 leaves the notice without action; any other code opens the
                // loan progress.
                if (index != null && index.getStatus_code() != 0) {
                    startActivity(new Intent(this, LoanProgressActivity.class));
                }
                break;
            default:
                // tv_agreement, tv_pay_guide; tv_details_charges and the figures explain the charges.
                if (index != null) {
                    openWeb(view.getId() == R.id.tv_agreement ? index.getAgreement_url()
                            : view.getId() == R.id.tv_pay_guide ? index.getPay_guide_url() : index.getCharges_url());
                }
                break;
        }
    }
}
