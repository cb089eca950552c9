/*
 * Connects the three views of a CityActivity to its fields when its layout is bound, and clears
 * them again on unbind. Each view is looked up as required and then cast to the field's type, and
 * the text passed with each lookup names the field in any binding error.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.ClearEditText;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.ac_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.ac_city_list, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.ac_city_list, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.ac_province_tv, "field 'provinceTv'");
    target.provinceTv = finder.castView(view, R.id.ac_province_tv, "field 'provinceTv'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, so after unbind these fields read as null.
    target.searchEt = null;
    target.cityList = null;
    target.provinceTv = null;
  }
}
