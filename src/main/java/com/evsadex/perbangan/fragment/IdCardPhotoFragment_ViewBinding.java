/*
 * Binds the views of the ID card fragment's layout to its fields and sends clicks to
 * onViewClicked, in the Butter Knife pattern. The constructor looks up each view by id, failing if
 * a required one is missing or of the wrong type, and gives every clickable one a debouncing
 * listener that forwards the view to onViewClicked, which switches on its id. Clickable views are
 * also kept in this class's own fields so that unbind can detach their listeners. unbind may run
 * once: it clears the fragment's view fields and the listeners, and a second call throws.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.view.JrweidEditText;

public class IdCardPhotoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark bindings as cleared.
     */
    private IdCardPhotoFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove them; the two edit texts have
     * no listener and so are not kept.
     */
    private View viewIvFontIdCard;
    private View viewLlFontIdCard;
    private View viewIvHandheldIdCard;
    private View viewIvLive;
    private View viewLlHandheldCard;
    private View viewLlLive;
    private View viewBtnSubmit;
    private View viewStvGender;
    private View viewStvBirthday;

    public IdCardPhotoFragment_ViewBinding(final IdCardPhotoFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the view is missing, naming the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_font_id_card, "field 'ivFontIdCard' and method 'onViewClicked'");
        target.ivFontIdCard = Utils.castView(view, R.id.iv_font_id_card, "field 'ivFontIdCard'", ImageView.class);
        viewIvFontIdCard = view;
        // The listener captures the final target, so it holds the fragment until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_font_id_card, "field 'llFontIdCard' and method 'onViewClicked'");
        target.llFontIdCard = Utils.castView(view, R.id.ll_font_id_card, "field 'llFontIdCard'", LinearLayout.class);
        viewLlFontIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_handheld_id_card, "field 'ivHandheldIdCard' and method 'onViewClicked'");
        target.ivHandheldIdCard = Utils.castView(view, R.id.iv_handheld_id_card, "field 'ivHandheldIdCard'", ImageView.class);
        viewIvHandheldIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_handheld_card, "field 'llHandheldCard' and method 'onViewClicked'");
        target.llHandheldCard = Utils.castView(view, R.id.ll_handheld_card, "field 'llHandheldCard'", LinearLayout.class);
        viewLlHandheldCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
        target.ivLive = Utils.castView(view, R.id.iv_live, "field 'ivLive'", ImageView.class);
        viewIvLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
        target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
        viewLlLive = view;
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
        // The two edit texts are found and cast in one call, with no click handling.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", JrweidEditText.class);
        target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", JrweidEditText.class);
        view = Utils.findRequiredView(source, R.id.stv_gender, "field 'stvGender' and method 'onViewClicked'");
        target.stvGender = Utils.castView(view, R.id.stv_gender, "field 'stvGender'", SuperTextView.class);
        viewStvGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_birthday, "field 'stvBirthday' and method 'onViewClicked'");
        target.stvBirthday = Utils.castView(view, R.id.stv_birthday, "field 'stvBirthday'", SuperTextView.class);
        viewStvBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        IdCardPhotoFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later use of them in the fragment
        // throws NullPointerException.
        target.ivFontIdCard = null;
        target.llFontIdCard = null;
        target.ivHandheldIdCard = null;
        target.llHandheldCard = null;
        target.ivLive = null;
        target.llLive = null;
        target.btnSubmit = null;
        target.etName = null;
        target.etIdNo = null;
        target.stvGender = null;
        target.stvBirthday = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // fragment through the anonymous listeners.
        viewIvFontIdCard.setOnClickListener(null);
        viewIvFontIdCard = null;
        viewLlFontIdCard.setOnClickListener(null);
        viewLlFontIdCard = null;
        viewIvHandheldIdCard.setOnClickListener(null);
        viewIvHandheldIdCard = null;
        viewLlHandheldCard.setOnClickListener(null);
        viewLlHandheldCard = null;
        viewIvLive.setOnClickListener(null);
        viewIvLive = null;
        viewLlLive.setOnClickListener(null);
        viewLlLive = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewStvGender.setOnClickListener(null);
        viewStvGender = null;
        viewStvBirthday.setOnClickListener(null);
        viewStvBirthday = null;

    }
}
