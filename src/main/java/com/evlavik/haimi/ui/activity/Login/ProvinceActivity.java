/*
 * Lets the user pick a place and hands it back to the caller through setResult with the cityId,
 * cityName and cityType extras, then finishes. The province list is fetched from the server into
 * the shared provinces list, which backs the adapter and is filtered as the search text changes.
 * Tapping a province with an id opens CityActivity for result and forwards the city it returns
 * with cityType "1". Tapping an entry without an id returns just its name, also with cityType "1".
 * In parallel the Baidu location lookup fills cityId and cityName and shows them through the
 * handler, and tapping that view returns them with cityType "0".
 */
package com.evlavik.haimi.ui.activity.Login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.CityModel;
import com.evlavik.haimi.model.response.ProvinceModel;
import com.evlavik.haimi.model.response.ProvinceResponseObject;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity {
    @Bind(R.id.ap_search_et)
    ClearEditText searchEt;
    @Bind(R.id.ap_current_position_tv)
    TextView currentPositionTv;
    @Bind(R.id.ap_province_list)
    ListView provinceList;
    private List<ProvinceModel> provinces;
    private BasicAdapter<ProvinceModel> mAdapter;

    /**
     * Read from the "all" extra; when true, an extra entry with only a name is put at the head of
     * the list.
     */
    private boolean showAll;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_province;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            showAll = extras.getBoolean("all", false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The text listener below reads mAdapter and provinces, which initProvince creates, so it
        // must run after it.
        requestLocationPermission();
        initProvince();
        searchEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String key = StringUtils.getEditString(searchEt);
                // An empty key restores the full list; otherwise the adapter gets a new filtered
                // list, and provinces itself is never shortened.
                if (StringUtils.isEmpty(key)) {
                    mAdapter.setDataList(provinces);
                } else {
                    mAdapter.setDataList(filterProvince(key));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initProvince() {
        provinces = new ArrayList<ProvinceModel>();
        // The extra entry is added before the request, and server results are appended with
        // addAll, so it stays first.
        if (showAll) {
            ProvinceModel model = new ProvinceModel();
            model.setProvinceName("全国");
            provinces.add(model);
        }
        mAdapter = new BasicAdapter<ProvinceModel>(this, provinces, R.layout.item_province_city) {
            @Override
            protected void render(ViewHolder holder, ProvinceModel item, int position) {
                holder.setText(R.id.ipc_name_txt, item.getProvinceName());
            }
        };
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the adapter may show a filtered list, so take the clicked item from it
                ProvinceModel item = (ProvinceModel) adapterView.getItemAtPosition(position);
                // Entries with no province id, such as the extra showAll entry, return at once
                // with an empty cityId instead of opening the city list.
                if (StringUtils.isEmpty(item.getProvinceId())) {
                    Intent intent = new Intent();
                    intent.putExtra("cityId", "");
                    intent.putExtra("cityType", "1");
                    intent.putExtra("cityName", item.getProvinceName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // The city list is cast to Serializable so it fits in the bundle; a list type
                    // that is not Serializable would throw ClassCastException here.
                    bundle.putSerializable("city", (Serializable) item.getLstCity());
                    bundle.putString("province", item.getProvinceName());
                    // Request code 0x10 is the one onActivityResult checks before forwarding the
                    // chosen city.
                    goForResult(CityActivity.class, bundle, 0x10);
                }

            }
        });
        provinceList.setAdapter(mAdapter);
        requestProvince();
    }

    private void requestProvince() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1014", new HttpTool.HttpCallBack<ProvinceResponseObject>() {
            @Override
            public void onSuccess(ProvinceResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the list unchanged, so only the extra entry,
                // if any, is shown.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    provinces.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private List<ProvinceModel> filterProvince(String key) {
        List<ProvinceModel> data = new ArrayList<ProvinceModel>();
        for (ProvinceModel item : provinces) {
            // A case-sensitive substring match: for example, key "an" keeps "Hunan" and "Sichuan"
            // but drops "Hebei".
            if (item.getProvinceName().contains(key)) {
                data.add(item);
            }
        }
        return data;
    }

    /**
     * Ties the permission request to its answer in onRequestPermissionsResult.
     */
    private final static int ACCESS_FINE_LOCATION_REQUEST_CODE = 0x20;
    private BaiduLocationTool baiduLocationTool;
    private String cityId, cityName;
    /**
     * The location callback posts here so the text view is updated on the thread that built the
     * activity, the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x10:
                    // An empty city name means the lookup gave no city, so the view shows a prompt
                    // to tap and retry.
                    if (!TextUtils.isEmpty(cityName)) {
                        currentPositionTv.setText(cityName);
                    } else {
                        currentPositionTv.setText("定位失败,点击重新获取！");
                    }
                    break;
            }
        }
    };

    private void requestLocationPermission() {
        // Below API 23 permissions are granted at install time, so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                initBaidu();
            } else {
                // The user's answer arrives asynchronously in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
            }
        } else {
            initBaidu();
        }
    }

    private void initBaidu() {
        // 百度地图初始化
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                cityId = bdLocation.getCityCode();
                cityName = bdLocation.getCity();
                // 0x10 is the handler's message code; it is unrelated to the activity request code
                // of the same value.
                handler.sendEmptyMessage(0x10);
            }
        });
    }

    @OnClick(R.id.ap_current_position_tv)
    void currentPosition() {
        // cityName is set only by a location callback; until then a tap restarts the lookup
        // instead of returning.
        if (!TextUtils.isEmpty(cityName)) {
            Intent intent = new Intent();
            intent.putExtra("cityId", cityId);
            intent.putExtra("cityName", cityName);
            intent.putExtra("cityType", "0");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            currentPositionTv.setText("获取定位信息中...");
            requestLocationPermission();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // An empty result array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBaidu();
            } else {
                showToast("请到设置界面设置定位权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the city screen is forwarded; any other result keeps this
        // screen open.
        if (RESULT_OK == resultCode) {
            if (requestCode == 0x10) {
                // Expects data with a CityModel under "city"; its id and name are passed back to
                // this activity's caller with cityType "1".
                CityModel model = (CityModel) data.getSerializableExtra("city");
                Intent intent = new Intent();
                intent.putExtra("cityId", model.getCityId());
                intent.putExtra("cityType", "1");
                intent.putExtra("cityName", model.getCityName());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
