/*
 * Lets the user set a single job, either by typing it or by tapping one card from a
 * server-provided grid, and saves it to the profile. The "job" extra seeds the edit field and,
 * once requestData returns, decides which card starts chosen. Tapping a card makes it the only
 * chosen one and copies its name into the field. save posts whatever the field then holds, so
 * typed text that matches no card is saved as well.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.CardModel;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.CardRequestObject;
import com.evlavik.haimi.model.request.CardRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CardResponseObject;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class ChooseJobActivity extends BaseActivity {

    @Bind(R.id.aj_job_et)
    EditText jobEt;
    @Bind(R.id.aj_job_grid)
    GridView jobGrid;
    @Bind(R.id.title_right)
    TextView saveTv;

    private BasicAdapter<CardModel> adapter;
    private List<CardModel> jobs;

    /**
     * Incoming job, read only for the initial text and the initial card match; taps and typing
     * never update it.
     */
    private String job;

    @Override
    protected void getBundleExtras(Bundle extras) {
        job = extras.getString("job");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_job;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);

        // avoidNull is applied to both the text and the cursor offset, so the cursor lands at the
        // end of the same string.
        jobEt.setText(StringUtils.avoidNull(job));
        jobEt.setSelection(StringUtils.avoidNull(job).length());

        jobs = new ArrayList<>();

        adapter = new BasicAdapter<CardModel>(this, jobs, R.layout.item_choose_card) {

            @Override
            protected void render(ViewHolder viewHolder, CardModel item, int position) {
                if (item.isChoose()) {
                    viewHolder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_main_red);
                    viewHolder.setTextColor(R.id.ic_content_tv, R.color.colorWhite);
                } else {
                    viewHolder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_border);
                    viewHolder.setTextColor(R.id.ic_content_tv, R.color.colorText);
                }
                viewHolder.setText(R.id.ic_content_tv, item.getName());
            }
        };

        jobGrid.setAdapter(adapter);

        jobGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardModel model = jobs.get(position);
                // Single choice: every card is cleared before the tapped one is set. Tapping the
                // card already chosen changes nothing, and typing in the field never changes which
                // card is chosen.
                if (!model.isChoose()) {
                    for (CardModel cardModel : jobs) {
                        cardModel.setChoose(false);
                    }
                    model.setChoose(true);
                    jobEt.setText(model.getName());
                    jobEt.setSelection(model.getName().length());
                }

                adapter.notifyDataSetChanged();
            }
        });

        requestData();
    }

    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType("0");

        CardRequestObject object = new CardRequestObject();
        object.setParam(param);

        showLoading();
        httpTool.post(object, "http://203.0.113.10/haimi_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject response) {
                hideLoading();
                // A null or empty record list leaves the grid empty.
                if (null != response.getRecordList() && response.getRecordList().size() > 0) {
                    for (String data : response.getRecordList()) {
                        CardModel model = new CardModel(data);
                        // The card name must match the seed exactly; when job was absent or
                        // differs in any character, no card starts chosen.
                        if (TextUtils.equals(data, job)) {
                            model.setChoose(true);
                        }
                        jobs.add(model);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_right)
    void save() {
        String str = StringUtils.getEditString(jobEt);

        // Only emptiness is checked; the text is sent as typed.
        if (TextUtils.isEmpty(str)) {
            showToast("请输入职业");
            return;
        }

        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setJob(str);

        AlterUserInfoRequestObject object = new AlterUserInfoRequestObject();
        object.setParam(param);
        // The member id comes from the logged-in user held by App.
        param.setMemberId(App.getUser_2().getMemberId());

        showLoading();
        httpTool.post(object, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject response) {
                // The caller gets RESULT_OK with no data intent.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
