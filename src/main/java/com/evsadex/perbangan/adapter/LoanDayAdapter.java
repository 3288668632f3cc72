/*
 * Lists loan-day options as text items for an AutoLocateHorizontalView, which calls back through
 * the AutoLocateAdapter methods. A tap on an item posts an ItemSelectedEvent carrying its position
 * on the event bus, rather than calling a listener. onViewSelected sets each item's width to the
 * width it is given. It then shows the highlight color and divider for the selected item and the
 * plain color otherwise. getItemView returns the most recently inflated item view.
 */
package com.evsadex.perbangan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.event.ItemSelectedEvent;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.view.AutoLocateHorizontalView;

import java.util.List;

public class LoanDayAdapter extends RecyclerView.Adapter<LoanDayAdapter.TimeViewHolder> implements AutoLocateHorizontalView.AutoLocateAdapter {

    private Context context;

    private List<String> items;

    private View currentView;
    private AutoLocateHorizontalView horizontalView;//自动居中控件

    public LoanDayAdapter(Context context, List<String> items) {
        this.horizontalView = new AutoLocateHorizontalView(context);
        this.context = context;
        // Items must not be null, because getItemCount calls size on it directly. The list is held
        // as passed.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, final int position) {
        holder.timeText.setText(context.getResources().getString(R.string.loan_day, StringUtils.getText(items.get(position))));
        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is fixed at bind time and goes to bus subscribers, not to the adapter's
                // caller.
                EventPoster.post(new ItemSelectedEvent(position));
            }
        });
    }

    @Override
    public View getItemView() {
        // This is null until the first onCreateViewHolder. After that it is the last row inflated,
        // which need not be any particular visible item.
        return currentView;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row overwrites currentView, so getItemView always reflects the latest
        // inflation.
        currentView = LayoutInflater.from(context).inflate(R.layout.item_loan_time, parent, false);
        return new TimeViewHolder(currentView);
    }

    @Override
    public void onViewSelected(boolean isSelect, int position, RecyclerView.ViewHolder vh, int childWidth) {
        // vh is expected to be one of this adapter's holders, so the cast to TimeViewHolder holds.
        TimeViewHolder holder = (TimeViewHolder) vh;
        ViewGroup.LayoutParams layoutParams = holder.timeText.getLayoutParams();
        // The text view takes the width supplied by the horizontal view, so every item gets the
        // same child width.
        layoutParams.width = childWidth;
        holder.timeText.setLayoutParams(layoutParams);
        if (isSelect) {
            holder.timeText.setTextColor(StringUtils.getColor(context, R.color.color_5454d9));
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setTextColor(StringUtils.getColor(context, R.color.color_404098));
            holder.divider.setVisibility(View.GONE);
        }
        holder.timeText.setPadding(-5, 8, -5, 8);
        // This logs the supplied width on every selection callback.
        LogUtils.e("width-->" + childWidth);
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View divider;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            divider = itemView.findViewById(R.id.view_line);
        }
    }

}
