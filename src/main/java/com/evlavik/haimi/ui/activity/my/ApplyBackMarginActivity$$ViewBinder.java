/*
 * Connects the refund-application screen's three views to the activity's fields and routes taps on
 * the submit view to the activity's submit method. The bind step fills the fields and the unbind
 * step clears them again. A single view variable is reused for each lookup, so each field is cast
 * from the view just found for the same id.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

/**
 * 申请退保证金
 */
public class ApplyBackMarginActivity$$ViewBinder<T extends ApplyBackMarginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.am_reason_et, "field 'reasonEt'");
        target.reasonEt = finder.castView(view, R.id.am_reason_et, "field 'reasonEt'");
        // The submit view is found once and used twice: it is cast into submitTv and it also
        // receives the click listener.
        view = finder.findRequiredView(source, R.id.am_submit_tv, "field 'submitTv' and method 'submit'");
        target.submitTv = finder.castView(view, R.id.am_submit_tv, "field 'submitTv'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls submit
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
        view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
        target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields that bind set, so the activity stops holding its views
        // after unbinding.
        target.reasonEt = null;
        target.submitTv = null;
        target.hdRecycle = null;
    }
}
