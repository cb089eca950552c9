package com.evlavik.haimi.utils.listener;

import android.support.design.widget.AppBarLayout;

/**
 * Turns an AppBarLayout's offset changes into three states: fully expanded, fully collapsed, or in
 * between. onStateChanged is called only when the state changes, with the offset that caused it.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    /** verticalOffset is 0 when expanded and negative once the bar starts to collapse. */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
