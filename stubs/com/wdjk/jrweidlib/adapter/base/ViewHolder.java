// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: the item
// holder of adapter.CommonAdapter, the same as RecyclerViewHolder.
package com.wdjk.jrweidlib.adapter.base;

import android.view.View;

public class ViewHolder extends RecyclerViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
