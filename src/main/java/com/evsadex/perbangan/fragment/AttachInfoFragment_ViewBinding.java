/*
 * Binds AttachInfoFragment's views by id and wires its click handling. The constructor looks up
 * each required view in the source layout, casts it and stores it on the target. It also sends
 * clicks on the two images and the submit button to onViewClicked through a debouncing listener.
 * unbind reverses this by clearing the target's view fields and detaching the listeners, and it
 * can succeed only once.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class AttachInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private AttachInfoFragment target;

  /**
   * The clickable views are held apart from the target's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewProofIncome;
  private View viewConsumerBill;
  private View viewSubmit;

  public AttachInfoFragment_ViewBinding(final AttachInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_proof_of_income, "field 'ivProofIncome' and method 'onViewClicked'");
    target.ivProofIncome = Utils.castView(view, R.id.iv_proof_of_income, "field 'ivProofIncome'", ImageView.class);
    viewProofIncome = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // posting, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_consumer_bill, "field 'ivConsumerBill' and method 'onViewClicked'");
    target.ivConsumerBill = Utils.castView(view, R.id.iv_consumer_bill, "field 'ivConsumerBill'", ImageView.class);
    viewConsumerBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llConsumer = Utils.findRequiredViewAsType(source, R.id.ll_consumer, "field 'llConsumer'", LinearLayout.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flConsume = Utils.findRequiredViewAsType(source, R.id.fl_consume, "field 'flConsume'", FrameLayout.class);
    target.flIncome = Utils.findRequiredViewAsType(source, R.id.fl_income, "field 'flIncome'", FrameLayout.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProofIncome = null;
    target.ivConsumerBill = null;
    target.llConsumer = null;
    target.llIncome = null;
    target.btnSubmit = null;
    target.flConsume = null;
    target.flIncome = null;
    target.tvConsume = null;
    target.tvIncome = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    viewProofIncome.setOnClickListener(null);
    viewProofIncome = null;
    viewConsumerBill.setOnClickListener(null);
    viewConsumerBill = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
