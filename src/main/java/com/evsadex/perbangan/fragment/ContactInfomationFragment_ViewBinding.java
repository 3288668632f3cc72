/*
 * Binds ContactInfomationFragment to its layout. The parent layout, the two edit texts, the
 * families-number and family-zone rows and the submit button are found by id and assigned to the
 * fragment's fields. The two rows and the button all forward taps to the same onViewClicked, which
 * receives the tapped view. unbind clears every field and listener, after which the binding cannot
 * be used again.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.view.JrweidEditText;

public class ContactInfomationFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, which is how a repeated unbind is
     * detected.
     */
    private ContactInfomationFragment target;

    /**
     * Only the three clickable views are remembered; the others need no cleanup beyond nulling the
     * fragment's fields.
     */
    private View viewStvFamiliesNumber;
    private View viewStvFamilyZone;
    private View viewBtnSubmit;

    public ContactInfomationFragment_ViewBinding(final ContactInfomationFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the inflated layout or the view has another
        // type.
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stv_families_number, "field 'stvFamiliesNumber' and method 'onViewClicked'");
        target.stvFamiliesNumber = Utils.castView(view, R.id.stv_families_number, "field 'stvFamiliesNumber'", SuperTextView.class);
        viewStvFamiliesNumber = view;
        // The target is captured as final so that the listener can call it; unbind drops the
        // listener to release that reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etHomeContactPhone = Utils.findRequiredViewAsType(source, R.id.et_home_contact_phone, "field 'etHomeContactPhone'", JrweidEditText.class);
        view = Utils.findRequiredView(source, R.id.stv_family_zone, "field 'stvFamilyZone' and method 'onViewClicked'");
        target.stvFamilyZone = Utils.castView(view, R.id.stv_family_zone, "field 'stvFamilyZone'", SuperTextView.class);
        viewStvFamilyZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'etHomeAddress'", JrweidEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContactInfomationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared at once, so a second unbind hits the check above.
        this.target = null;

        target.llParent = null;
        target.stvFamiliesNumber = null;
        target.etHomeContactPhone = null;
        target.stvFamilyZone = null;
        target.etHomeAddress = null;
        target.btnSubmit = null;

        // The listeners are removed so the views no longer reach the fragment through target.
        viewStvFamiliesNumber.setOnClickListener(null);
        viewStvFamiliesNumber = null;
        viewStvFamilyZone.setOnClickListener(null);
        viewStvFamilyZone = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
