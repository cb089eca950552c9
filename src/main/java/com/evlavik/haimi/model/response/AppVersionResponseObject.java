/*
 * Wraps one AppVersionObject under the name data rather than record; setData stores its argument
 * directly.
 */
package com.evlavik.haimi.model.response;

public class AppVersionResponseObject extends BaseResponseObject {
   private AppVersionObject data;

    public AppVersionObject getData() {
        return data;
    }

    public void setData(AppVersionObject param) {
        this.data = param;
    }
}
