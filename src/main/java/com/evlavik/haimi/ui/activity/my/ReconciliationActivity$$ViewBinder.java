/*
 * Wires the reconciliation screen's views to ReconciliationActivity. bind looks up the list, the
 * pull-to-refresh layout and the title-bar right text by id, casts each one into the activity's
 * field, and routes debounced taps on the title text to onClick. unbind clears the same three
 * fields so the activity no longer holds the views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class ReconciliationActivity$$ViewBinder<T extends ReconciliationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every
    // bound field must exist in the layout.
    view = finder.findRequiredView(source, R.id.ar_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ar_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ar_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ar_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'withdrawTv' and method 'onClick'");
    target.withdrawTv = finder.castView(view, R.id.title_right, "field 'withdrawTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLyt = null;
    target.withdrawTv = null;
  }
}
