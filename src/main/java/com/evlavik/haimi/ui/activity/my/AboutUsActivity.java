/*
 * Shows the "ABOUT_US" entry from the map that App.getDataIndex returns, which is shared across
 * the app. If that map is empty, a request runs first and fills it from the reply before the text
 * is set. Otherwise the stored value is shown without any request.
 */
package com.evlavik.haimi.ui.activity.my;

import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.utils.http.HttpTool;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.aa_content_tv)
    TextView contentTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Any non-empty map counts as loaded, so the request is skipped even when the "ABOUT_US"
        // key itself is missing.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            contentTv.setText((CharSequence) App.getDataIndex().get("ABOUT_US"));
        }
    }

    private void requestDataIndex() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // The map is cleared before refilling, so stale entries do not survive a reload.
                // When two records share a name, the later record's content wins.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // The text is read back from the refilled map rather than from the records, so the
                // about-us entry comes from whichever record last used that name.
                contentTv.setText((CharSequence) App.getDataIndex().get("ABOUT_US"));
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
