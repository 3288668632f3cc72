/*
 * Wires BankAccountFragment's views. Each bound field is looked up in the inflated source view and
 * assigned to the fragment, and the opening-bank row and the submit button get listeners
 * forwarding to onViewClicked. unbind reverses this, nulling the fields and listeners so the
 * fragment no longer holds its views.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.view.JrweidEditText;

public class BankAccountFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private BankAccountFragment target;

    /**
     * Kept only for the views with listeners, so that unbind can detach them.
     */
    private View viewStvAccountOpeningBank;
    private View viewBtnSubmit;

    public BankAccountFragment_ViewBinding(final BankAccountFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView and castView calls throw if the id is missing or the
        // view has another type, so a layout change fails here, at bind time.
        target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", JrweidEditText.class);
        view = Utils.findRequiredView(source, R.id.stv_account_opening_bank, "field 'stvAccountOpeningBank' and method 'onViewClicked'");
        target.stvAccountOpeningBank = Utils.castView(view, R.id.stv_account_opening_bank, "field 'stvAccountOpeningBank'", SuperTextView.class);
        viewStvAccountOpeningBank = view;
        // Debounced: another click arriving before the main thread has handled the first one is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.stvRealName = Utils.findRequiredViewAsType(source, R.id.stv_real_name, "field 'stvRealName'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        BankAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBankAccount = null;
        target.stvAccountOpeningBank = null;
        target.btnSubmit = null;
        target.stvRealName = null;

        viewStvAccountOpeningBank.setOnClickListener(null);
        viewStvAccountOpeningBank = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
