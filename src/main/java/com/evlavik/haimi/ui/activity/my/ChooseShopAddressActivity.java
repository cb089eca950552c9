/*
 * Lets a merchant take the device's current location and type a shop address, and returns both to
 * the calling screen. The location callback fills the location field and the confirm button reads
 * it, so confirming is refused until at least one fix has arrived.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * The shop's place: the map is a device, so the position is where the device is located, and the
 * address is typed; both go back as `location` (a LatLng) and `address`.
 */
public class ChooseShopAddressActivity extends BaseActivity {

    /**
     * Null until the first location callback; each later callback replaces it with the newest fix.
     */
    private LatLng location;
    private EditText addressEt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_shop_address;
    }

    @Override
    protected void initViewsAndEvents() {
        addressEt = (EditText) findViewById(R.id.csa_address_et);
        final TextView positionTv = (TextView) findViewById(R.id.csa_position_tv);
        BaiduLocationTool.newInstance(this).startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Shows the city followed by the raw coordinates. For example, a fix at 31.2,
                // 121.4 reads as the city name, then "31.2, 121.4".
                positionTv.setText(bdLocation.getCity() + " " + location.latitude + ", " + location.longitude);
            }
        });
        findViewById(R.id.csa_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = StringUtils.getEditString(addressEt);
                // The checks run in order: missing location first, then an empty address. Only
                // when both pass is the result set and the screen finished.
                if (location == null) {
                    showToast("正在定位，请稍后");
                } else if (StringUtils.isEmpty(address)) {
                    showToast("请输入店铺地址");
                } else {
                    Intent data = new Intent();
                    data.putExtra("location", location);
                    data.putExtra("address", address);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }
}
