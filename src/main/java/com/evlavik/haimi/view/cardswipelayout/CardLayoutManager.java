package com.evlavik.haimi.view.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the first cards of the adapter as a centred stack: item 0 on top at full size, the next
 * ones behind it, each a little smaller and lower. The stack does not scroll; the ItemTouchHelper
 * finds the top card first because it is added last, and swipes it away.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private static final int MAX_SHOWN = 3;
    private static final float SCALE_STEP = 0.05f;
    private static final int OFFSET_DP = 12;

    private final int offset;

    /** touchHelper is the helper attached to recyclerView with a CardItemTouchHelperCallback. */
    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        offset = (int) (OFFSET_DP * recyclerView.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_SHOWN);
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1 - SCALE_STEP * position;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(offset * position);
        }
    }
}
