/*
 * Connects SelectIdentityActivity's mRecyclerView to the R.id.recyclerView view in a source view,
 * using the window's decor view when none is given, and clears that field again on unbind. Because
 * unbind nulls target on its first call, a second call throws IllegalStateException.
 */
package com.evsadex.perbangan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
    private SelectIdentityActivity target;

    public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectIdentityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
