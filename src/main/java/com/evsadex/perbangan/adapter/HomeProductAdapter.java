/*
 * Shows loan plans in a RecyclerView, one row per plan, with the plan's product value formatted
 * into the amount string resource. addAll replaces the list contents and refreshes every row, and
 * getItemCount and onBindViewHolder read that same list. A tap on a row reports its bound position
 * to the listener set through setOnItemSelectedListenter. If no listener is set, taps do nothing.
 */
package com.evsadex.perbangan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.model.LoanPlan;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.ProductViewHolder> {


    private Context context;
    private List<LoanPlan> products;

    public HomeProductAdapter(Context context, List<LoanPlan> products) {
        this.context = context;
        // A null list becomes an empty one, so later calls never see null. A non-null list is
        // stored as passed, so addAll clears and refills the caller's own list (from a copy of
        // its input, which may be that same list).
        this.products = products == null ? new ArrayList<LoanPlan>() : products;
    }

    public void addAll(List<LoanPlan> newProducts) {
        newProducts = newProducts == null ? new ArrayList<LoanPlan>() : new ArrayList<>(newProducts);
        products.clear();
        products.addAll(newProducts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final LoanPlan loanPlan = products.get(position);
        // The product value is formatted by StringUtils.formatString and then inserted into the
        // amount template.
        holder.mTvLoanTxt.setText(context.getString(R.string.amount, StringUtils.formatString(loanPlan.getProduct())));
        holder.mRVLoanProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Position is captured when the row is bound. If items shift without a rebind,
                    // the reported index is the bound one, not the row's current index.
                    listener.onItemSelected(position);
                }

            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because the RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_product, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinding class, which
     * assigns them directly, so they cannot be private.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_loan_product)
        RelativeLayout mRVLoanProduct;
        @BindView(R.id.tv_loan_txt)
        TextView mTvLoanTxt;

        ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is null until set. The click handler checks it on every tap, so it may be set before or
     * after rows are bound.
     */
    private OnItemSelectedListener listener;

    public void setOnItemSelectedListenter(OnItemSelectedListener listenter) {
        this.listener = listenter;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
