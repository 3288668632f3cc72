/*
 * Connects PersonalInformationFragment to its layout: the constructor finds each bound view in
 * source, assigns it to the matching fragment field, and routes the six option rows and the submit
 * button to onViewClicked. Those seven clickable views are also kept in fields here so that unbind
 * can detach their listeners after it sets every fragment view field to null. Each binding can be
 * undone only once.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.view.JrweidEditText;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind. A null here is how a second unbind call is detected.
     */
    private PersonalInformationFragment target;

    /**
     * Clickable views kept only so unbind can clear their listeners.
     */
    private View maritalStatusView;
    private View fertilityConditionView;
    private View educationalConditionView;
    private View religionView;
    private View submitView;
    private View resiZoneView;
    private View loanPurposeView;

    public PersonalInformationFragment_ViewBinding(final PersonalInformationFragment target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has another type. The
        // description string names the field, or the field and method, in that error.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", JrweidEditText.class);
        // Reused for each clickable view in turn. The matching field below keeps its own
        // reference.
        View view;
        view = Utils.findRequiredView(source, R.id.stv_marital_status, "field 'stvMaritalStatus' and method 'onViewClicked'");
        target.stvMaritalStatus = Utils.castView(view, R.id.stv_marital_status, "field 'stvMaritalStatus'", SuperTextView.class);
        maritalStatusView = view;
        // The debouncing listener drops repeated rapid clicks before calling onViewClicked, which
        // picks its branch from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_fertility_condition, "field 'stvFertilityCondition' and method 'onViewClicked'");
        target.stvFertilityCondition = Utils.castView(view, R.id.stv_fertility_condition, "field 'stvFertilityCondition'", SuperTextView.class);
        fertilityConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_educational_condition, "field 'stvEducationalCondition' and method 'onViewClicked'");
        target.stvEducationalCondition = Utils.castView(view, R.id.stv_educational_condition, "field 'stvEducationalCondition'", SuperTextView.class);
        educationalConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_religion, "field 'stvReligion' and method 'onViewClicked'");
        target.stvReligion = Utils.castView(view, R.id.stv_religion, "field 'stvReligion'", SuperTextView.class);
        religionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Debouncing the submit button also keeps one quick double tap from calling submitProfile
        // twice.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_resi_zone, "field 'stvResiZone' and method 'onViewClicked'");
        target.stvResiZone = Utils.castView(view, R.id.stv_resi_zone, "field 'stvResiZone'", SuperTextView.class);
        resiZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_loan_purpose, "field 'stvLoanPurpose' and method 'onViewClicked'");
        target.stvLoanPurpose = Utils.castView(view, R.id.stv_loan_purpose, "field 'stvLoanPurpose'", SuperTextView.class);
        loanPurposeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views take no clicks, so they are only found, type-checked and assigned.
        target.etWhatsApp = Utils.findRequiredViewAsType(source, R.id.et_whatsapp, "field 'etWhatsApp'", JrweidEditText.class);
        target.llWhatsapp = Utils.findRequiredViewAsType(source, R.id.ll_whatsapp, "field 'llWhatsapp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalInformationFragment target = this.target;
        // A second unbind on the same binding throws instead of clearing fields again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped first, then each view field is set to null, so the fragment no
            // longer holds views of a torn-down layout.
            this.target = null;
            target.mScrollView = null;
            target.etAddress = null;
            target.stvMaritalStatus = null;
            target.stvFertilityCondition = null;
            target.stvEducationalCondition = null;
            target.stvReligion = null;
            target.btnSubmit = null;
            target.stvResiZone = null;
            target.stvLoanPurpose = null;
            target.etWhatsApp = null;
            target.llWhatsapp = null;
            // Each listener is removed before its field is cleared, so the views stop holding
            // click listeners that call back into the fragment.
            this.maritalStatusView.setOnClickListener(null);
            this.maritalStatusView = null;
            this.fertilityConditionView.setOnClickListener(null);
            this.fertilityConditionView = null;
            this.educationalConditionView.setOnClickListener(null);
            this.educationalConditionView = null;
            this.religionView.setOnClickListener(null);
            this.religionView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.resiZoneView.setOnClickListener(null);
            this.resiZoneView = null;
            this.loanPurposeView.setOnClickListener(null);
            this.loanPurposeView = null;
        }
    }
}
