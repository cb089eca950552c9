/*
 * Only adapter position 0 gets swipe flags, so only the top card can be dragged, and moves are
 * refused. While a swipe is drawn, onChildDraw turns dX into a ratio of the swipe threshold plus a
 * direction and passes them to onSwiping. When ItemTouchHelper reports the swipe done, onSwiped
 * removes the item from the shared list, refreshes the adapter and reports the item.
 */
package com.evlavik.haimi.view.cardswipelayout;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * Lets the top card of a CardLayoutManager stack be swiped left or right. A swiped card's item is
 * removed from the data list (the list the adapter shows), the adapter is notified, and the item
 * goes to the OnSwipeListener with its direction; onSwipedClear follows when none remain.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    /**
     * The same list the adapter reads, so removing from it here changes what the adapter shows.
     */
    private final List<T> dataList;
    private OnSwipeListener<T> listener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // A holder with no adapter position (-1), or one past the end of the list, is ignored
        // rather than removing the wrong item.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        // Notifies the whole data set so that the layout manager lays out the remaining cards
        // again.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSwiped(viewHolder, item,
                    direction == ItemTouchHelper.LEFT ? OnSwipeListener.SWIPED_LEFT : OnSwipeListener.SWIPED_RIGHT);
            if (dataList.isEmpty()) {
                // Called only when a listener is set, and right after onSwiped for the item that
                // emptied the list.
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
            float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
            // The threshold is the width times the helper's threshold fraction. A width of 1000
            // and a fraction of 0.5 give 500, so dX of -250 yields -0.5, and dX of 800 clamps to
            // 1. A zero threshold gives a ratio of 0 instead of dividing by zero.
            float ratio = threshold <= 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
            int direction = dX < 0 ? OnSwipeListener.SWIPED_LEFT
                    : dX > 0 ? OnSwipeListener.SWIPED_RIGHT : OnSwipeListener.SWIPING_NONE;
            listener.onSwiping(viewHolder, ratio, direction);
        }
    }
}
