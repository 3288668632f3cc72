/*
 * Shows loan periods as selectable tiles in a RecyclerView and sizes each tile from how many
 * periods there are. Each tile's look comes from two flags on its LoanTimeModel. Denied tiles are
 * greyed with a grey check, and other tiles use the theme style when selected and a grey style
 * when not. A tap on a tile that is not denied reports its position to the listener. Selection
 * flags are not changed here, so the caller updates the models and calls addAll or a notify method
 * to redraw.
 */
package com.evsadex.perbangan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.util.DensityUtils;
import com.evsadex.perbangan.model.LoanTimeModel;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductLoanTimeAdapter extends RecyclerView.Adapter<ProductLoanTimeAdapter.ProductViewHolder> {


    private Context context;
    private List<LoanTimeModel> products;

    public ProductLoanTimeAdapter(Context context, List<LoanTimeModel> products) {
        this.context = context;
        // A null list becomes an empty one, so later calls never see null. A non-null list is
        // stored as passed, so addAll clears and refills the caller's own list.
        this.products = products == null ? new ArrayList<LoanTimeModel>() : products;
    }

    public void addAll(List<LoanTimeModel> newProducts) {
        // Null and empty input both clear the list and refresh. The input is copied first, as it
        // may be the list that is cleared.
        newProducts = newProducts == null || newProducts.isEmpty() ? new ArrayList<LoanTimeModel>() : new ArrayList<>(newProducts);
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
        // Items share 300dp: a third each when there are three or more, otherwise half
        ViewGroup.LayoutParams layoutParams = holder.mLlRoot.getLayoutParams();
        // If dip2px gives 900 px for 300dp, three or more items get 300 px each and one or two
        // items get 450 px. Integer division drops any remainder.
        layoutParams.width = products.size() >= 3 ? DensityUtils.dip2px(context, 300.0F) / 3 :
                DensityUtils.dip2px(context, 300.0F) / 2;
        holder.mLlRoot.setLayoutParams(layoutParams);
        final LoanTimeModel loanTime = products.get(position);
        holder.mTvLoanTxt.setText(context.getString(R.string.loan_day, StringUtils.formatString(loanTime.getTime())));
        // Denied outranks selected for colors. A tile that is both still shows its grey check,
        // because visibility below depends only on isSelect.
        if (loanTime.isDeny()) {
            holder.mRVLoanProduct.setBackgroundResource(R.drawable.conrners_deny_10px);
            holder.mTvLoanTxt.setTextColor(context.getResources().getColor(R.color.color_E5E5E5));
            holder.mIvSelected.setBackgroundResource(R.mipmap.ic_gouxuan_gray);
        } else {
            if (loanTime.isSelect()) {
                holder.mRVLoanProduct.setBackgroundResource(R.drawable.conrners_theme_10px);
                holder.mTvLoanTxt.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                holder.mRVLoanProduct.setBackgroundResource(R.drawable.conrners_deny_999999);
                holder.mTvLoanTxt.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            // Non-denied tiles use the colored check in both states, and the visibility step below
            // decides whether it appears.
            holder.mIvSelected.setBackgroundResource(R.mipmap.ic_gouxuan);
        }
        if (loanTime.isSelect()) {
            holder.mIvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelected.setVisibility(View.GONE);
        }
        holder.mRVLoanProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDeny is read on the bound model object when the tap happens, while position
                // was fixed when the row was bound.
                if (listener != null && !loanTime.isDeny()) {
                    listener.onItemSelected(position);
                }

            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because the RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_period, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Its fields are assigned directly by the generated ViewBinding class through
     * ButterKnife.bind, so they cannot be private.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_loan_product)
        RelativeLayout mRVLoanProduct;
        @BindView(R.id.tv_loan_txt)
        TextView mTvLoanTxt;
        @BindView(R.id.iv_selected)
        ImageView mIvSelected;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;

        ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is null until set. The click handler checks it on each tap, so taps before it is set do
     * nothing.
     */
    private OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener listenter) {
        this.listener = listenter;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
