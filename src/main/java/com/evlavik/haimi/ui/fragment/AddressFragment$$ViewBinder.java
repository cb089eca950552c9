/*
 * Binds the fragment's three view fields from its layout and sends taps on the address text to the
 * fragment's chooseAddress. Each view is looked up as required, so a missing id fails with the
 * given field description. unbind clears the fields so the fragment keeps no view references.
 */
package com.evlavik.haimi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class AddressFragment$$ViewBinder<T extends AddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fa_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fa_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fha_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fha_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fa_address_tv, "field 'addressTv' and method 'chooseAddress'");
    target.addressTv = finder.castView(view, R.id.fa_address_tv, "field 'addressTv'");
    // A debouncing listener, so a burst of rapid taps opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chooseAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.recyclerView = null;
    target.addressTv = null;
  }
}
