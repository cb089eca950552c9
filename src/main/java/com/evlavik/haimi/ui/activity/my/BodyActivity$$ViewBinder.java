/*
 * Connects the body-type screen's grid to the activity's bodyGrid field and its title-bar right
 * view to saveTv. A debounced tap on that view calls the activity's save method, and unbind clears
 * both fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

/**
 * 体型选择
 */
public class BodyActivity$$ViewBinder<T extends BodyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ab_body_grid, "field 'bodyGrid'");
        target.bodyGrid = finder.castView(view, R.id.ab_body_grid, "field 'bodyGrid'");
        // The title-bar view is stored as saveTv and, from the same lookup, gets the listener that
        // calls save.
        view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
        target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears both fields that bind set, so the activity no longer holds its views.
        target.bodyGrid = null;
        target.saveTv = null;
    }
}
