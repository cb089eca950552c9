/*
 * Connects InvitationMeFragment to its layout: bind finds the refresh_lyt and inv_recycle views in
 * the source, casts each one to its field's type and stores it in the fragment, and unbind sets
 * both fields back to null.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class InvitationMeFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.me.InvitationMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = (View) finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = (View) finder.findRequiredView(source, R.id.inv_recycle, "field 'invRecycle'");
    target.invRecycle = (RecyclerView) finder.castView(view, R.id.inv_recycle, "field 'invRecycle'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.invRecycle = null;
  }
}
