// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: a horizontal
// RecyclerView showing a fixed number of equal slots, with the selected item centred. Its adapter
// implements AutoLocateAdapter and is told, at each bind, whether the item is the selected one and
// how wide a slot is (see adapter.LoanDayAdapter).
package com.wdjk.jrweidlib.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLocateHorizontalView extends RecyclerView {

    /** Slots across the view's width; the selected one is the middle one. */
    private static final int VISIBLE_COUNT = 5;

    public interface AutoLocateAdapter {
        View getItemView();

        void onViewSelected(boolean isSelected, int position, RecyclerView.ViewHolder holder, int childWidth);
    }

    private AutoLocateAdapter locateAdapter;
    private int selectedPos;
    private int childWidth;
    /** Space before the first and after the last item, so that either can reach the centre. */
    private int sideSpace;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.left = position == 0 ? sideSpace : 0;
                outRect.right = position == state.getItemCount() - 1 ? sideSpace : 0;
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        childWidth = width / VISIBLE_COUNT;
        sideSpace = (width - childWidth) / 2;
        super.onMeasure(widthSpec, heightSpec);
    }

    /** adapter must implement AutoLocateAdapter. */
    @Override
    public void setAdapter(Adapter adapter) {
        locateAdapter = (AutoLocateAdapter) adapter;
        super.setAdapter(adapter == null ? null : new LocateAdapter(adapter));
    }

    /** Selects the item at position and scrolls it to the centre. */
    public void moveToPosition(int position) {
        int old = selectedPos;
        selectedPos = position;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(old);
            adapter.notifyItemChanged(position);
        }
        View child = getLayoutManager().findViewByPosition(position);
        if (child != null) {
            smoothScrollBy((child.getLeft() + child.getRight()) / 2 - (getPaddingLeft() + getWidth() - getPaddingRight()) / 2, 0);
        } else {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, position == 0 ? 0 : sideSpace);
        }
    }

    /** Hands everything to the app's adapter and reports the selection after each bind. */
    private class LocateAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        LocateAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
            locateAdapter.onViewSelected(position == selectedPos, position, holder, childWidth);
        }
    }
}
