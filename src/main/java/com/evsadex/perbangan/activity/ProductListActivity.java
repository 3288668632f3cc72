/*
 * Shows a list of loan products and, for a tapped one, a detail panel with an amount field and a
 * day picker. Requests go through ProductPresenter, and loadSuccess dispatches on the reply type.
 * A ProductGroup refills the list, and a LoanProduct fills and reveals the detail panel. An
 * ApiResponse2 carries the url to open. The panel sits over the list in the same screen, so its
 * visibility alone decides what back does. loadBefore shows a loading dialog, and loadAfter hides
 * it together with the refresh spinner.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.adapter.ProductLoanTimeAdapter;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.model.ApiResponse2;
import com.evsadex.perbangan.model.LoanProduct;
import com.evsadex.perbangan.model.LoanTimeModel;
import com.evsadex.perbangan.model.ProductGroup;
import com.evsadex.perbangan.presenter.ProductPresenter;
import com.wdjk.jrweidlib.adapter.SimpleRecyclerAdapter;
import com.wdjk.jrweidlib.adapter.base.RecyclerViewHolder;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The product centre's products. Tapping one reports its place in the list (upProductOffset) and
 * opens its detail over the list, where the user sets the amount, picks the days and applies; the
 * product's page then opens in WebViewActivity. Back closes the detail first.
 */
public class ProductListActivity extends BaseActivity<ProductPresenter> implements BaseView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sv_detail)
    ScrollView mSvDetail;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_amount_range)
    TextView mTvAmountRange;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_declare)
    TextView mTvDeclare;
    @BindView(R.id.tv_conditions)
    TextView mTvConditions;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.rv_period)
    RecyclerView mRvPeriod;

    /**
     * Kept for the click handlers; initView uses it at once, so getPresenter must run before
     * initView.
     */
    private ProductPresenter presenter;
    /**
     * The product adapter's backing list; loadSuccess clears and refills this same list in place
     * so the adapter keeps seeing it.
     */
    private List<ProductGroup.Item> productList = new ArrayList<>();
    private SimpleRecyclerAdapter productAdapter;
    /**
     * Periods of the product in the detail panel; the selected one supplies the days when
     * applying.
     */
    private List<LoanTimeModel> periodList = new ArrayList<>();
    private ProductLoanTimeAdapter periodAdapter;
    /**
     * Set when a detail arrives; apply reads its id and type, so it depends on a detail having
     * been shown first.
     */
    private LoanProduct product;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_product_list;
    }

    @Override
    public ProductPresenter getPresenter() {
        presenter = new ProductPresenter(this, this);
        return presenter;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.other_products);
        setupList();
        // Started by hand for the first load, since the refresh listener runs only on a user pull;
        // loadAfter stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.getProductList();
    }

    private void setupList() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getProductList();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new SimpleRecyclerAdapter<ProductGroup.Item>(context, R.layout.item_product_list, productList) {
            @Override
            protected void convert(RecyclerViewHolder holder, final ProductGroup.Item item, final int position) {
                holder.setText(R.id.tv_name, StringUtils.getText(item.getName()));
                holder.setText(R.id.tv_amount_range, StringUtils.getText(item.getLoan_amount_range()));
                holder.setText(R.id.tv_days, getString(R.string.loan_day, StringUtils.getText(item.getLoan_days_view())));
                holder.setText(R.id.tv_rate, getString(R.string.daily_rate_value, StringUtils.getText(item.getRate_interest())));
                holder.setText(R.id.tv_pass_num, getString(R.string.pass_num, StringUtils.getText(item.getPass_num())));
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row's index as it was when this row was last bound.
                        presenter.upProductOffset(item.getId(), position);
                        presenter.getproductDetail(item.getId());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(productAdapter);

        periodAdapter = new ProductLoanTimeAdapter(context, periodList);
        periodAdapter.setOnItemSelectedListener(new ProductLoanTimeAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectPeriod(position);
            }
        });
        mRvPeriod.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvPeriod.setAdapter(periodAdapter);
    }

    private void selectPeriod(int position) {
        // Marks exactly the period at position; for an empty list nothing is marked.
        for (int i = 0; i < periodList.size(); i++) {
            periodList.get(i).setSelect(i == position);
        }
        periodAdapter.notifyDataSetChanged();
    }

    private void showProduct(LoanProduct loanProduct) {
        product = loanProduct;
        mSvDetail.setVisibility(View.VISIBLE);
        mTvProductName.setText(StringUtils.getText(product.getName()));
        mTvAmountRange.setText(StringUtils.getText(product.getLoan_amount_range()));
        mTvRate.setText(getString(R.string.daily_rate_value, StringUtils.getText(product.getRate_interest())));
        mTvDeclare.setText(StringUtils.getText(product.getDeclare()));
        mTvConditions.setText(getString(R.string.conditions_apply, StringUtils.getText(product.getConditions_apply())));
        mTvMaterial.setText(getString(R.string.material_requested, StringUtils.getText(product.getMaterial_requested())));
        // The amount field starts at the product's maximum.
        mEtAmount.setText(StringUtils.getText(product.getLoan_amount_max()));
        List<LoanTimeModel> periods = new ArrayList<>();
        for (String day : product.getLoan_days_view()) {
            LoanTimeModel period = new LoanTimeModel();
            // Each loan_days_view entry must be a plain integer string such as "14", or parseInt
            // throws.
            period.setTime(Integer.parseInt(day));
            periods.add(period);
        }
        periodAdapter.addAll(periods);
        // The first period is selected so apply has days even without a tap.
        selectPeriod(0);
    }

    @Override
    public void loadBefore(int type) {
        LoadingDialog.show(context);
    }

    @Override
    public void loadSuccess(Object object) {
        if (object instanceof ProductGroup) {
            productList.clear();
            productList.addAll(((ProductGroup) object).getList());
            productAdapter.notifyDataSetChanged();
        } else if (object instanceof LoanProduct) {
            showProduct((LoanProduct) object);
        } else if (object instanceof ApiResponse2) {
            // The reply's data is read as a JSON object, and its "url" field is opened in the web
            // view.
            String url = ((JSONObject) ((ApiResponse2) object).getData()).getString("url");
            startActivity(new Intent(this, WebViewActivity.class).putExtra("webUrl", url));
        }
    }

    @Override
    public void loadFailed(String errorMsg) {

    }

    @Override
    public void loadAfter() {
        LoadingDialog.dismiss(context);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.btn_apply)
    public void onViewClicked() {
        String amount = StringUtils.getEditText(mEtAmount);
        // Stays 0 if no period is selected; if several were, the last one in the list wins.
        int days = 0;
        for (LoanTimeModel period : periodList) {
            if (period.isSelect()) {
                days = period.getTime();
            }
        }
        // An empty amount field is sent as 0; any other text must parse as an int.
        presenter.applyProduct(product.getId(), StringUtils.isEmpty(amount) ? 0 : Integer.parseInt(amount), days, product.getType());
    }

    @Override
    public void onBackPressed() {
        // With the detail panel shown, back only hides it and keeps the activity open.
        if (mSvDetail.getVisibility() == View.VISIBLE) {
            mSvDetail.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
