/*
 * Binds four views of a ProductLoanTimeAdapter view holder from its item view at construction: the
 * clickable row, the period text, the check image and the root layout. It nulls them all on
 * unbind. Every lookup is required, so item_product_period must contain all four ids with matching
 * types.
 */
package com.evsadex.perbangan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class ProductLoanTimeAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private ProductLoanTimeAdapter.ProductViewHolder target;

    public ProductLoanTimeAdapter$ProductViewHolder_ViewBinding(ProductLoanTimeAdapter.ProductViewHolder target, View source) {
        this.target = target;

        target.mRVLoanProduct = Utils.findRequiredViewAsType(source, R.id.rv_loan_product, "field 'mRVLoanProduct'", RelativeLayout.class);
        target.mTvLoanTxt = Utils.findRequiredViewAsType(source, R.id.tv_loan_txt, "field 'mTvLoanTxt'", TextView.class);
        target.mIvSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'mIvSelected'", ImageView.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductLoanTimeAdapter.ProductViewHolder target = this.target;
        // Unbind works only once. Clearing target first makes a repeat call throw instead of
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVLoanProduct = null;
        target.mTvLoanTxt = null;
        target.mIvSelected = null;
        target.mLlRoot = null;
    }
}
