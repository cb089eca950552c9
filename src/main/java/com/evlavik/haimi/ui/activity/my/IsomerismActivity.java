/*
 * Lets the user pick or type a preferred type of partner and save it to their profile. The current
 * value from the extras fills the text box. A list request of type "6" fetches the choices, and
 * each is wrapped in a CardModel, marked chosen when it equals the current value. Tapping an
 * unchosen row makes it the only chosen one and copies its name into the box. save sends whatever
 * the box holds, so a typed value need not match any row. A successful save returns RESULT_OK and
 * finishes the activity.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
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

/**
 * 异性类型
 */
public class IsomerismActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView saveTv;
    @Bind(R.id.av_list)
    ListView listView;
    @Bind(R.id.av_content_et)
    EditText contentEt;

    /**
     * The adapter shares this list. Rows are appended to it in place and then refreshed, so
     * replacing the list object would leave the adapter showing the old one.
     */
    private List<CardModel> isomerisms;
    private BasicAdapter<CardModel> adapter;
    /**
     * This is the value passed in, and it may be null. It is shown through avoidNull and compared
     * with TextUtils.equals, and both accept null.
     */
    private String isomerism;

    @Override
    protected void getBundleExtras(Bundle extras) {
        isomerism = extras.getString("isomerism");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_love_view;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        // 列表
        isomerisms = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, isomerisms, R.layout.item_love_view) {
            @Override
            protected void render(ViewHolder viewHolder, CardModel item, int position) {
                // A chosen row gets the red background with white text. Every other row gets the
                // plain background with the normal text colour.
                if (item.isChoose()) {
                    viewHolder.setBackgroundImage(R.id.iv_content_tv, R.drawable.bg_corner_main_red);
                    viewHolder.setTextColor(R.id.iv_content_tv, R.color.colorWhite);
                } else {
                    viewHolder.setBackgroundImage(R.id.iv_content_tv, R.drawable.bg_corner_bg_2);
                    viewHolder.setTextColor(R.id.iv_content_tv, R.color.colorText);
                }
                viewHolder.setText(R.id.iv_content_tv, item.getName());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes isomerisms directly, because this list view has no header
                // rows.
                CardModel model = isomerisms.get(position);
                // Tapping a row that is already chosen changes nothing, so there is no deselect.
                // For example, with rows A (chosen) and B, tapping B clears A, marks B and puts
                // "B" in the box.
                if (!model.isChoose()) {
                    for (CardModel model1:isomerisms) {
                        model1.setChoose(false);
                    }
                    model.setChoose(true);
                    contentEt.setText(model.getName());
                    // Moves the cursor to the end of the copied name.
                    contentEt.setSelection(model.getName().length());
                }
                adapter.notifyDataSetChanged();
            }
        });
        // 已选
        contentEt.setText(StringUtils.avoidNull(isomerism));
        contentEt.setSelection(StringUtils.avoidNull(isomerism).length());
        // 请求data
        requestData();
    }

    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType("6");// 6: 异性类型
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty list leaves the rows empty and skips the refresh.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    for (String string : resp.getRecordList()) {
                        CardModel model = new CardModel(string);
                        // Only an exact match is marked chosen. If the response repeats the
                        // current value, every copy starts chosen.
                        if (TextUtils.equals(string,isomerism)) {
                            model.setChoose(true);
                        }
                        isomerisms.add(model);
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
        // The typed text is sent, not the chosen row, because a tap copies the row's name into
        // this box.
        String isomerismStr = StringUtils.getEditString(contentEt);
        // TextUtils.isEmpty is true for null or zero length, and in that case only a prompt is
        // shown.
        if (TextUtils.isEmpty(isomerismStr)) {
            showToast("请输入您喜欢的异性类型");
        } else {
            AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
            param.setLikeType(isomerismStr);
            AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
            requestObject.setParam(param);
            // param is already attached to requestObject, so setting memberId afterwards still
            // reaches the request.
            param.setMemberId(App.getUser_2().getMemberId());
            showLoading();
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    // RESULT_OK tells the starting screen that the new value was saved.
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
}
