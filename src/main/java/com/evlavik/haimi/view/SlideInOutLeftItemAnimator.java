/*
 * animateRemove and animateAdd only queue holders; an added row is first parked one width to the
 * left. runPendingAnimations then starts a translationX slide for each queued holder and tracks it
 * in running until its end callback resets the translation and dispatches the finish. isRunning
 * counts both queues and running as well as the superclass, so dispatchAnimationsFinished fires
 * once no slide and no default animation is left. endAnimation finishes queued holders at once,
 * and endAnimations also cancels running slides.
 */
package com.evlavik.haimi.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for the friend list: removed rows slide out to the left and added rows slide in
 * from the left, across the RecyclerView's width. Moves and changes are DefaultItemAnimator's.
 */
public class SlideInOutLeftItemAnimator extends DefaultItemAnimator {

    private final RecyclerView recyclerView;
    /**
     * Holders queued by animateRemove or animateAdd that have not started yet;
     * runPendingAnimations drains them.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * Holders whose slide has started but whose end callback has not run yet.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending any earlier animation first keeps a holder from sitting in two lists at once.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Starts the row one RecyclerView width to the left so the slide to 0 brings it in; a
        // width of 1080 starts it at -1080.
        holder.itemView.setTranslationX(-recyclerView.getWidth());
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Runs the superclass's pending moves and changes. Removals and additions never reach it
        // because the overrides above queue them here and do not call super.
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            slide(holder, -recyclerView.getWidth(), true);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            slide(holder, 0, false);
        }
        pendingAdditions.clear();
    }

    private void slide(final RecyclerView.ViewHolder holder, float toX, final boolean removal) {
        final View view = holder.itemView;
        running.add(holder);
        if (removal) {
            dispatchRemoveStarting(holder);
        } else {
            dispatchAddStarting(holder);
        }
        view.animate().translationX(toX).setDuration(removal ? getRemoveDuration() : getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        // The view can be recycled and bound again, so a removed row would
                        // otherwise stay one width off-screen.
                        view.setTranslationX(0);
                        // Removed before finish so that isRunning no longer counts this holder,
                        // which lets the last slide to end dispatch animationsFinished.
                        running.remove(holder);
                        finish(holder, removal);
                    }
                }).start();
    }

    private void finish(RecyclerView.ViewHolder holder, boolean removal) {
        if (removal) {
            dispatchRemoveFinished(holder);
        } else {
            dispatchAddFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Stops any slide and puts the view back in place. A holder still queued never started, so
        // its finish is dispatched here directly.
        item.itemView.animate().cancel();
        item.itemView.setTranslationX(0);
        if (pendingRemovals.remove(item)) {
            finish(item, true);
        }
        if (pendingAdditions.remove(item)) {
            finish(item, false);
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        // Loops over copies because endAnimation removes each holder from these very lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        // Pending or running work in this class or in DefaultItemAnimator both count as running.
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !running.isEmpty()
                || super.isRunning();
    }
}
