// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: the item
// holder of adapter.SimpleRecyclerAdapter and adapter.CommonAdapter, finding views by id.
package com.wdjk.jrweidlib.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    private View view(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        ((TextView) view(viewId)).setText(text);
        return this;
    }

    public RecyclerViewHolder setTextAndColor(int viewId, String text, int color) {
        TextView textView = (TextView) view(viewId);
        textView.setText(text);
        textView.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        view(viewId).setOnClickListener(listener);
        return this;
    }
}
