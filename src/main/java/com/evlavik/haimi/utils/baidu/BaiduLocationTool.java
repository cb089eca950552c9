/*
 * Wraps a location client so that each startLocation call gives one fix. The callback, registered
 * once in the constructor, stops the client on the first result and passes that result to the
 * listener from the latest startLocation call.
 */
package com.evlavik.haimi.utils.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * Asks the location client for one fix per startLocation call and hands it to the listener on
 * the main thread.
 */
public class BaiduLocationTool {

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    private final LocationClient client;
    private LocationListener listener;

    private BaiduLocationTool(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first result is what makes each request give a single fix; the
                // next startLocation starts the client again.
                client.stop();
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public static BaiduLocationTool newInstance(Context context) {
        return new BaiduLocationTool(context);
    }

    public void startLocation(LocationListener listener) {
        // Replaces any earlier listener, so a request still waiting reports to the newest caller.
        this.listener = listener;
        client.start();
    }
}
