/*
 * Assigns the ll_social container to SocialFragment's field, and throws if the layout lacks it or
 * it is not a LinearLayout. unbind nulls the field and throws on a second call.
 */
package com.evsadex.perbangan.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class SocialFragment_ViewBinding implements Unbinder {
    private SocialFragment target;

    public SocialFragment_ViewBinding(SocialFragment target, View source) {
        this.target = target;

        target.llSocial = Utils.findRequiredViewAsType(source, R.id.ll_social, "field 'llSocial'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SocialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSocial = null;
    }
}
