/*
 * Shows the cities of one province passed in through the start extras, narrows them as the user
 * types, and returns the tapped city to the caller as the activity result. The code needs
 * getBundleExtras to run before initViewsAndEvents, because the adapter and the filter both read
 * the city list it stores. On each text change the adapter's data is swapped between that full
 * list and a filtered copy.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.CityModel;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {

    @Bind(R.id.ac_search_et)
    ClearEditText searchEt;
    @Bind(R.id.ac_city_list)
    ListView cityList;
    @Bind(R.id.ac_province_tv)
    TextView provinceTv;

    private List<CityModel> citys;

    private String province;

    private BasicAdapter<CityModel> mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_city;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Unchecked cast: the "city" extra must hold a serializable List of CityModel, and citys
        // stays null if it is absent.
        citys = (List<CityModel>) extras.getSerializable("city");
        province = extras.getString("province");
    }

    @Override
    protected void initViewsAndEvents() {
        provinceTv.setText(province);
        mAdapter = new BasicAdapter<CityModel>(this, citys, R.layout.item_province_city) {
            @Override
            protected void render(ViewHolder holder, CityModel item, int position) {
                holder.setText(R.id.ipc_name_txt, item.getCityName());
            }
        };
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // getItemAtPosition reads from the adapter, so after filtering the position refers
                // to the filtered list, not to citys. The chosen city goes back under the same
                // "city" key used for the input.
                bundle.putSerializable("city", (Serializable) adapterView.getItemAtPosition(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cityList.setAdapter(mAdapter);
        searchEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String key = StringUtils.getEditString(searchEt);
                // An empty search box restores the original list instead of filtering with an
                // empty key.
                if (StringUtils.isEmpty(key)) {
                    mAdapter.setDataList(citys);
                } else {
                    mAdapter.setDataList(filterCity(key));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps cities whose name contains the key as a case-sensitive substring, in their original
     * order. It builds a new list, so citys is never changed, and a key that matches no name gives
     * an empty list and an empty ListView.
     */
    private List<CityModel> filterCity(String key) {
        List<CityModel> data = new ArrayList<>();
        for (CityModel item : citys) {
            if (item.getCityName().contains(key)) {
                data.add(item);
            }
        }
        return data;
    }
}
