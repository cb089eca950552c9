/*
 * Edits one text field of the user's profile, offering preset choices fetched from the server. The
 * starting text comes from the loveView extra, and requestData loads the choices of cardType() and
 * marks the one equal to that text. Tapping a choice selects only that one and copies it into the
 * input, and a counter shows how many of 50 characters remain. save rejects empty text, otherwise
 * passes the text through fill into a profile update and closes with RESULT_OK on success;
 * cardType and fill are the protected hooks that decide which choices load and which field is
 * written.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class LoveViewActivity extends BaseActivity {

    @Bind(R.id.av_content_et)
    EditText contentEt;
    @Bind(R.id.av_num_tv)
    TextView numTv;
    @Bind(R.id.av_list)
    ListView listView;
    @Bind(R.id.title_right)
    TextView saveTv;

    /**
     * Shared with the adapter, which draws from this list, so changes need notifyDataSetChanged.
     */
    private List<CardModel> loveViews;
    private BasicAdapter<CardModel> adapter;

    /**
     * Text passed in by the opener; null when the extra is absent.
     */
    private String loveView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        loveView = extras.getString("loveView");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_love_view;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        loveViews = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, loveViews, R.layout.item_love_view) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // A chosen card is drawn on the red background with white text, and the rest on
                // the plain background with normal text.
                if (item.isChoose()) {
                    holder.setBackgroundImage(R.id.iv_content_tv, R.drawable.bg_corner_main_red);
                    holder.setTextColor(R.id.iv_content_tv, R.color.colorWhite);
                } else {
                    holder.setBackgroundImage(R.id.iv_content_tv, R.drawable.bg_corner_bg_2);
                    holder.setTextColor(R.id.iv_content_tv, R.color.colorText);
                }
                holder.setText(R.id.iv_content_tv, item.getName());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CardModel item = loveViews.get(i);
                // Selecting clears every other card first, so at most one card is chosen, and
                // tapping the chosen card again changes nothing. Typing later does not unchoose
                // the card.
                if (!item.isChoose()) {
                    for (CardModel model : loveViews) {
                        model.setChoose(false);
                    }
                    item.setChoose(true);
                    contentEt.setText(item.getName());
                    contentEt.setSelection(item.getName().length());
                }
                adapter.notifyDataSetChanged();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = StringUtils.getEditString(contentEt);
                // The remaining count is 50 minus the current length, so 12 typed characters show
                // 38.
                int num = 50 - content.length();
                numTv.setText(num + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The watcher is attached before this setText, so the counter is filled for the initial
        // text too; the cursor then moves to its end.
        contentEt.setText(StringUtils.avoidNull(loveView));
        contentEt.setSelection(StringUtils.avoidNull(loveView).length());
        requestData();
    }

    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType(cardType());
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {

            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty list leaves the choices empty. Each returned string becomes a
                // card, chosen when it equals the starting text.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    for (String item : resp.getRecordList()) {
                        CardModel cardModel = new CardModel(item);
                        if (TextUtils.equals(item, loveView))
                            cardModel.setChoose(true);
                        loveViews.add(cardModel);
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

    /** The card type of the choices (c=1097). */
    protected String cardType() {
        return "4";
    }

    /** Puts the text into the profile field that this screen edits. */
    protected void fill(AlterUserInfoRequestParam param, String text) {
        param.setLoveView(text);
    }

    @OnClick(R.id.title_right)
    void save() {
        String loveViewStr = StringUtils.getEditString(contentEt);
        // Empty input only shows a hint and sends nothing.
        if (TextUtils.isEmpty(loveViewStr)) {
            showToast("请输入您对爱情的看法");
        } else {
            AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
            fill(param, loveViewStr);
            AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
            requestObject.setParam(param);
            param.setMemberId(App.getUser_2().getMemberId());
            showLoading();
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    // On success the screen closes at once with RESULT_OK, so the opener knows the
                    // field changed.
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
