/*
 * Connects the PersonalDataActivity layout to its fields and sends clicks on the six module rows
 * and the receive button to onViewClicked through debouncing listeners. Each clickable view is
 * kept in a private field so that unbind can remove its listener and drop both the view and the
 * activity references.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;

/**
 * 个人数据维护界面View绑定
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
    private PersonalDataActivity target;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        this.target = target;

        // Throws if the id is not found or the view is not of the requested type; the description
        // string goes into that error message.
        target.mPbData = Utils.findRequiredViewAsType(source, R.id.pb_data, "field 'mPbData'", ProgressBar.class);
        target.mTvProgressData = Utils.findRequiredViewAsType(source, R.id.tv_progress_data, "field 'mTvProgressData'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.stv_id_card, "field 'mStvIdCard' and method 'onViewClicked'");
        target.mStvIdCard = Utils.castView(view, R.id.stv_id_card, "field 'mStvIdCard'", SuperTextView.class);
        // Kept so unbind can detach this listener later.
        view2 = view;
        // A DebouncingOnClickListener drops further clicks that arrive while one is still being
        // dispatched, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_personal_information, "field 'mStvPersonalInformation' and method 'onViewClicked'");
        target.mStvPersonalInformation = Utils.castView(view, R.id.stv_personal_information, "field 'mStvPersonalInformation'", SuperTextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_work_information, "field 'mStvWorkInformation' and method 'onViewClicked'");
        target.mStvWorkInformation = Utils.castView(view, R.id.stv_work_information, "field 'mStvWorkInformation'", SuperTextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_contact_information, "field 'mStvContactInformation' and method 'onViewClicked'");
        target.mStvContactInformation = Utils.castView(view, R.id.stv_contact_information, "field 'mStvContactInformation'", SuperTextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stv_bank_account, "field 'mStvBankAccount' and method 'onViewClicked'");
        target.mStvBankAccount = Utils.castView(view, R.id.stv_bank_account, "field 'mStvBankAccount'", SuperTextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stv_social, "field 'mStvSocialAccount' and method 'onViewClicked'");
        target.mStvSocialAccount = Utils.castView(view, R.id.stv_social, "field 'mStvSocialAccount'", SuperTextView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button has no field in the activity, so this reference is the only one kept for it.
        view9 = Utils.findRequiredView(source, R.id.btn_immediately_receive, "method 'onViewClicked'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Throws when called a second time, since the target is cleared on the first call.
     */
    @Override
    public void unbind() {
        PersonalDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbData = null;
        target.mTvProgressData = null;
        target.mStvIdCard = null;
        target.mStvPersonalInformation = null;
        target.mStvWorkInformation = null;
        target.mStvContactInformation = null;
        target.mStvBankAccount = null;
        target.mStvSocialAccount = null;
        // Removing the listeners stops any click that arrives after unbinding from reaching the
        // released activity.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view9.setOnClickListener(null);
        view9 = null;

    }

    /**
     * One field per clickable view, filled by the constructor and set to null by unbind.
     */
    private View view2;

    private View view3;

    private View view4;

    private View view5;

    private View view6;

    private View view7;

    private View view9;

}
