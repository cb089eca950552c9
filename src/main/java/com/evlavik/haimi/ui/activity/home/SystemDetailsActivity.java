/*
 * Shows one system message that the caller passes in the extras under the key "msg".
 * getBundleExtras keeps that message in a field, and initViewsAndEvents copies its date, name and
 * info into the three bound text views. It therefore needs the extras to be read before the views
 * are filled, and the message to be present under that exact key.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;

public class SystemDetailsActivity extends BaseActivity {

    @Bind(R.id.ad_time_tv)
    TextView timeTv;
    @Bind(R.id.ad_title_tv)
    TextView titleTv;
    @Bind(R.id.ad_content_tv)
    TextView contentTv;


    private SystemMessageResponseParam msg;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getSerializable returns null when no "msg" entry exists, and every later read of msg
        // assumes a message is present.
        msg = (SystemMessageResponseParam) extras.getSerializable("msg");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The date is set as it comes; only name and info go through avoidNull.
        timeTv.setText(msg.getCreateDate());
        titleTv.setText(StringUtils.avoidNull(msg.getName()));
        contentTv.setText(StringUtils.avoidNull(msg.getInfo()));
    }
}
