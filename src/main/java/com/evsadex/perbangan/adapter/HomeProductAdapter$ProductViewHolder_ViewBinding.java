/*
 * Binds the row layout and amount text of a HomeProductAdapter view holder from its item view when
 * constructed, and nulls those fields on unbind. Both ids must exist in the item layout, because
 * each lookup is required.
 */
package com.evsadex.perbangan.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class HomeProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private HomeProductAdapter.ProductViewHolder target;

    public HomeProductAdapter$ProductViewHolder_ViewBinding(HomeProductAdapter.ProductViewHolder target, View source) {
        this.target = target;

        target.mRVLoanProduct = Utils.findRequiredViewAsType(source, R.id.rv_loan_product, "field 'mRVLoanProduct'", RelativeLayout.class);
        target.mTvLoanTxt = Utils.findRequiredViewAsType(source, R.id.tv_loan_txt, "field 'mTvLoanTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeProductAdapter.ProductViewHolder target = this.target;
        // Unbind works only once. Target is cleared first, so a repeat call throws instead of
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVLoanProduct = null;
        target.mTvLoanTxt = null;
    }
}
