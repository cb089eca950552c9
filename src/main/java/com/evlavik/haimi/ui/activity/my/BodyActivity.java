/*
 * Lets the user pick one body type from a grid and save it to their profile. initViewsAndEvents
 * shows the title-bar save button and builds an adapter over the bodys list. It then calls the
 * 1097 endpoint, and each returned string becomes one grid item. A tap marks a single item and
 * stores its name in body. save sends body with the member id to the 1003 endpoint and finishes
 * with RESULT_OK on success.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.AdapterView;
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

/**
 * 体型选此
 */
public class BodyActivity extends BaseActivity {

    @Bind(R.id.ab_body_grid)
    GridView bodyGrid;//体形列表

    @Bind(R.id.title_right)
    TextView saveTv;

    /**
     * Items shown by the grid, shared by the adapter, the tap handler and the response handler.
     */
    private List<CardModel> bodys;
    private BasicAdapter<CardModel> adapter;
    /**
     * Name of the selected item. It stays null until the first tap, so save refuses to send before
     * any choice is made.
     */
    private String body;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_body;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        bodys = new ArrayList<>();

        adapter = new BasicAdapter<CardModel>(this, bodys, R.layout.item_choose_card) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // The chosen item is drawn as a red filled ellipse with white text, and the others
                // as outlined ellipses with the normal text color.
                if (item.isChoose()) {
                    holder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_main_red);
                    holder.setTextColor(R.id.ic_content_tv, R.color.colorWhite);
                } else {
                    holder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_border);
                    holder.setTextColor(R.id.ic_content_tv, R.color.colorText);
                }
                holder.setText(R.id.ic_content_tv, item.getName());
            }
        };
        bodyGrid.setAdapter(adapter);
        bodyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                CardModel item = bodys.get(position);
                // Tapping the item that is already chosen changes nothing, and there is no way to
                // deselect. Example: tapping item 2 and then item 0 clears item 2's flag, marks
                // item 0, and sets body to item 0's name.
                if (!item.isChoose()) {
                    for (CardModel c : bodys) {
                        c.setChoose(false);
                    }
                    item.setChoose(true);
                    body = item.getName();
                }
                adapter.notifyDataSetChanged();
            }
        });
        requestData();
    }

    /**
     * 获取身形数据
     */
    private void requestData() {

        CardRequestParam param = new CardRequestParam();
        param.setType("5");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject result) {
                hideLoading();
                // A null or empty list leaves the grid empty without showing any message.
                if (result.getRecordList() != null && result.getRecordList().size() > 0) {

                    // Items are appended without clearing the list first. requestData is called
                    // only once, from initViewsAndEvents.
                    for (String s : result.getRecordList()) {

                        CardModel cardModel = new CardModel(s);

                        bodys.add(cardModel);
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    @OnClick(R.id.title_right)
    void save() {


        // Catches the case where nothing has been tapped yet, because body is only set on a tap.
        if (StringUtils.isEmpty(body)) {

            showToast("请选择您一个最满意的部位");
            return;
        }
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setBody(body);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        // The member id tells the server whose profile gets the new body value.
        param.setMemberId(App.getUser_2().getMemberId());
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject result) {

                // Returns RESULT_OK to the caller and closes the screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the screen stays open with the current choice, so the user can press
                // save again.
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

}
