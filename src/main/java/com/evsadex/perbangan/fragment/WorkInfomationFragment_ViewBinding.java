/*
 * Binds WorkInfomationFragment to its layout. The three edit texts and automaticLineView are plain
 * field lookups. The submit button, the identity, company-zone, monthly-income, entry-time and
 * payday rows and the work-proof image are stored in fields and each wired to the one
 * onViewClicked method, which receives the tapped view. unbind nulls all eleven fields and
 * detaches the seven listeners.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.view.AutomaticLineView;
import com.wdjk.jrweidlib.view.JrweidEditText;

public class WorkInfomationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    private WorkInfomationFragment target;

    /**
     * One saved reference per clicked view, needed only so that unbind can clear its listener.
     */
    private View viewBtnSubmit;
    private View viewIvWorkProve;
    private View viewStvTimeOfEntry;
    private View viewStvCompanyZone;
    private View viewStvIdentity;
    private View viewStvPayday;
    private View viewStvMonthlyNetIncome;

    public WorkInfomationFragment_ViewBinding(final WorkInfomationFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first so that it can be both cast
        // into the field and kept for unbind.
        View view;
        // Throws if btn_submit is missing; castView throws again if it is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // All seven listeners are debounced, so another click on any of them before the first is
        // processed is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along; it is the only thing the shared onViewClicked can
                // use to tell the seven sources apart.
                target.onViewClicked(v);
            }
        });
        // The edit texts take no clicks, so they are stored only in the fragment's fields.
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", JrweidEditText.class);
        target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", JrweidEditText.class);
        target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", JrweidEditText.class);
        view = Utils.findRequiredView(source, R.id.stv_identity, "field 'stvIdentity' and method 'onViewClicked'");
        target.stvIdentity = Utils.castView(view, R.id.stv_identity, "field 'stvIdentity'", SuperTextView.class);
        viewStvIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_company_zone, "field 'stvCompanyZone' and method 'onViewClicked'");
        target.stvCompanyZone = Utils.castView(view, R.id.stv_company_zone, "field 'stvCompanyZone'", SuperTextView.class);
        viewStvCompanyZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_monthly_net_income, "field 'stvMonthlyNetIncome' and method 'onViewClicked'");
        target.stvMonthlyNetIncome = Utils.castView(view, R.id.stv_monthly_net_income, "field 'stvMonthlyNetIncome'", SuperTextView.class);
        viewStvMonthlyNetIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_time_of_entry, "field 'stvTimeOfEntry' and method 'onViewClicked'");
        target.stvTimeOfEntry = Utils.castView(view, R.id.stv_time_of_entry, "field 'stvTimeOfEntry'", SuperTextView.class);
        viewStvTimeOfEntry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The work-proof image is wired the same way as the rows, but it is cast to ImageView, not
        // SuperTextView.
        view = Utils.findRequiredView(source, R.id.iv_work_prove, "field 'ivWorkProve' and method 'onViewClicked'");
        target.ivWorkProve = Utils.castView(view, R.id.iv_work_prove, "field 'ivWorkProve'", ImageView.class);
        viewIvWorkProve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_payday, "field 'stvPayday' and method 'onViewClicked'");
        target.stvPayday = Utils.castView(view, R.id.stv_payday, "field 'stvPayday'", SuperTextView.class);
        viewStvPayday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up last; like the other lookups, it throws if the id is missing.
        target.automaticLineView = Utils.findRequiredViewAsType(source, R.id.automaticLineView, "field 'automaticLineView'", AutomaticLineView.class);
    }

    /**
     * Must be called at most once; the fields are unusable afterwards.
     */
    @Override
    public void unbind() {
        WorkInfomationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second unbind throws at the check above instead of
        // touching nulled views.
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding on to it.
        target.btnSubmit = null;
        target.etCompanyName = null;
        target.etCompanyPhone = null;
        target.etCompanyAddress = null;
        target.stvIdentity = null;
        target.stvCompanyZone = null;
        target.stvMonthlyNetIncome = null;
        target.stvTimeOfEntry = null;
        target.ivWorkProve = null;
        target.stvPayday = null;
        target.automaticLineView = null;

        // Each saved view drops its listener, which held the fragment through target, and is then
        // forgotten.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewIvWorkProve.setOnClickListener(null);
        viewIvWorkProve = null;
        viewStvTimeOfEntry.setOnClickListener(null);
        viewStvTimeOfEntry = null;
        viewStvCompanyZone.setOnClickListener(null);
        viewStvCompanyZone = null;
        viewStvIdentity.setOnClickListener(null);
        viewStvIdentity = null;
        viewStvPayday.setOnClickListener(null);
        viewStvPayday = null;
        viewStvMonthlyNetIncome.setOnClickListener(null);
        viewStvMonthlyNetIncome = null;
    }
}
