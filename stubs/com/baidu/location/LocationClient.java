// Stand-in for Baidu location's LocationClient: the device's position, read from the system
// properties haimi.location.lat, haimi.location.lon, haimi.location.city and
// haimi.location.cityCode (default: Shanghai). start() delivers one fix on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                location.setLatitude(Double.parseDouble(System.getProperty("haimi.location.lat", "31.2304")));
                location.setLongitude(Double.parseDouble(System.getProperty("haimi.location.lon", "121.4737")));
                location.setCity(System.getProperty("haimi.location.city", "上海市"));
                location.setCityCode(System.getProperty("haimi.location.cityCode", "289"));
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
