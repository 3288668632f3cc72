/*
 * Looks up the views of a ProductListActivity layout, stores them in the activity's fields, and
 * sends clicks on the apply button to the activity's onViewClicked. unbind clears the fields and
 * removes the listener. The one-argument constructor searches the whole window, so it must run
 * after the activity's content view is set. unbind works once, and a second call throws.
 */
package com.evsadex.perbangan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  private View applyView;

  /**
   * The decor view is the search root, so each id below is looked up across the whole window, the
   * toolbar included.
   */
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error message, so a layout missing one of these views fails as soon as the
    // binding is built.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", ScrollView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvAmountRange = Utils.findRequiredViewAsType(source, R.id.tv_amount_range, "field 'mTvAmountRange'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDeclare = Utils.findRequiredViewAsType(source, R.id.tv_declare, "field 'mTvDeclare'", TextView.class);
    target.mTvConditions = Utils.findRequiredViewAsType(source, R.id.tv_conditions, "field 'mTvConditions'", TextView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mRvPeriod = Utils.findRequiredViewAsType(source, R.id.rv_period, "field 'mRvPeriod'", RecyclerView.class);
    // The button is kept in applyView so unbind can remove its listener; the debouncing listener
    // ignores rapid repeat clicks, so one tap starts one apply.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a second unbind finds null and throws, instead
    // of nulling the fields again.
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSvDetail = null;
    target.mTvProductName = null;
    target.mTvAmountRange = null;
    target.mTvRate = null;
    target.mTvDeclare = null;
    target.mTvConditions = null;
    target.mTvMaterial = null;
    target.mEtAmount = null;
    target.mRvPeriod = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // can no longer call into it.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
