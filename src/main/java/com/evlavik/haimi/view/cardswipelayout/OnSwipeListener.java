package com.evlavik.haimi.view.cardswipelayout;

import android.support.v7.widget.RecyclerView;

/**
 * Hears the top card of a CardLayoutManager stack being swiped. direction is SWIPING_NONE,
 * SWIPED_LEFT or SWIPED_RIGHT.
 */
public interface OnSwipeListener<T> {

    int SWIPING_NONE = 0;
    int SWIPED_LEFT = 1;
    int SWIPED_RIGHT = 2;

    /** While the card moves; ratio runs from -1 (swiped far enough left) to 1 (right). */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** After the card left and its item was removed from the list. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** After the last card left. */
    void onSwipedClear();
}
