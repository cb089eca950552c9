/*
 * Lets the user choose up to ten favourite places from server tags, or type them as
 * comma-separated text, and saves them as the member's liked places. The name list like is the
 * shared selection. Tapping a grid cell toggles a tag and refreshes the text via showLike. Editing
 * the text re-splits it into like and unflags unnamed tags. getBundleExtras seeds like from the
 * "love" array, and requestData flags fetched tags already chosen. save validates the text,
 * rejoins it with ASCII commas and posts it.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.evlavik.haimi.view.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseLoveAddressActivity extends BaseActivity {

    /**
     * Package-private so the ViewBinder in this package can assign and clear these fields
     * directly.
     */
    @Bind(R.id.aj_like_et)
    ClearEditText likeEt;
    @Bind(R.id.aj_like_grid)
    GridView likeGrid;
    @Bind(R.id.title_right)
    TextView saveTv;
    /**
     * Selected names in order. Taps avoid duplicates, while typed text such as "x,x" puts the same
     * name in twice.
     */
    private List<String> like = new ArrayList<>();
    private BasicAdapter<CardModel> adapter;
    /**
     * Backs the adapter as the same list object. requestData appends to it and then notifies the
     * adapter.
     */
    private List<CardModel> likes;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A null array or zero-length array leaves like empty. The bundle itself must not be null,
        // since it is dereferenced directly.
        String[] goodAtStr = extras.getStringArray("love");
        if (goodAtStr!=null && goodAtStr.length>0){
            like.addAll(Arrays.asList(goodAtStr));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_love_address;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        // Prefills the field, e.g. like ["x","y"] gives "x,y", and moves the cursor to the end.
        String likeStr = showLike();
        likeEt.setText(likeStr);
        likeEt.setSelection(likeStr.length());
        likes = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this,likes,R.layout.item_choose_card) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                if (item.isChoose()){
                    holder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_main_red);
                    holder.setTextColor(R.id.ic_content_tv,R.color.colorWhite);
                }else {
                    holder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_border);
                    holder.setTextColor(R.id.ic_content_tv,R.color.colorText);
                }
                holder.setText(R.id.ic_content_tv, item.getName());
            }
        };
        likeGrid.setAdapter(adapter);

        likeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A flagged tag is unflagged and its first occurrence removed from like. An
                // unflagged tag is refused when ten names are held and its name is not among them.
                // Otherwise it is flagged and added only if missing, so a name already typed is
                // not doubled.
                CardModel model = likes.get(position);
                if (model.isChoose()){
                    model.setChoose(false);
                    like.remove(model.getName());
                }else {
                    if (!like.contains(model.getName()) && like.size()>=10){
                        showToast("最多只能选10个喜欢去的地方");
                        return;
                    }
                    model.setChoose(true);
                    if (!like.contains(model.getName())) like.add(model.getName());
                }
                // Regenerating the text from like makes field and grid agree. Full-width commas
                // the user typed come back as ASCII commas.
                String likeStr = showLike();
                likeEt.setText(likeStr);
                likeEt.setSelection(likeStr.length());
                adapter.notifyDataSetChanged();
            }
        });

        likeEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                // like is cleared and refilled on each change. Empty text unflags all tags.
                // Otherwise tags absent from the split pieces are unflagged, and none are flagged
                // here. Pieces keep surrounding spaces, so "x, y" yields " y", which does not
                // match tag "y".
                String content = StringUtils.getEditString(likeEt);
                like.clear();
                if (TextUtils.isEmpty(content)){
                    for (CardModel filter : likes){
                        filter.setChoose(false);
                    }
                }else {
                    // Splits on ASCII and full-width commas, so "x,y" and "x，y" give ["x","y"].
                    String[] array = content.split(",|，");
                    like.addAll(Arrays.asList(array));
                    for (CardModel filter : likes){
                        if (!like.contains(filter.getName())){
                            filter.setChoose(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        requestData();
    }

    /**
     * Returns like joined by ASCII commas with none at the end. An empty list gives an empty
     * string.
     */
    private String showLike(){
        String likeStr = "";
        if (like != null){
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<like.size();i++){
                if (i==0){
                    sb.append(like.get(i));
                }else {
                    sb.append(","+like.get(i));
                }
            }
            likeStr = sb.toString();
        }
        return likeStr;
    }

    /**
     * Fetches tags of type "7". Each returned name becomes a CardModel, pre-flagged when like
     * already holds it. An empty or null list adds nothing.
     */
    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType("7");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    for (String name : resp.getRecordList()){
                        CardModel model = new CardModel(name);

                        if (like.contains(name)){
                            model.setChoose(true);
                        }
                        likes.add(model);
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

    /**
     * Checks, in order, for empty text, a trailing comma of either kind, more than ten pieces, and
     * any empty piece. Each failure shows a toast and stops. The trailing-comma check is needed
     * because split discards trailing empty strings: "x,y," yields ["x","y"], while "x,,y" yields
     * ["x","","y"], which the loop rejects.
     */
    @OnClick(R.id.title_right)
    void save(){
        String loveStr = StringUtils.getEditString(likeEt);
        if (TextUtils.isEmpty(loveStr)){
            showToast("请选择您一个喜欢去的地方");
        }
        else if (loveStr.lastIndexOf(",")==loveStr.length()-1 || loveStr.lastIndexOf("，")==loveStr.length()-1){
            showToast("不能有空的喜欢去的地方，请重新输入");
        }
        else {
            // Every piece reaching here is non-empty and followed by a comma. substring removes
            // the last one, so "x，y" is sent as "x,y".
            StringBuilder loveBuilder = new StringBuilder();
            String[] loveArray = loveStr.split(",|，");
            // Duplicates count toward the ten, e.g. "x,x" is two pieces.
            if (loveArray.length <= 10){
                for (String love : loveArray){
                    if (StringUtils.isEmpty(love)){
                        showToast("不能有空的喜欢去的地方，请重新输入");
                        return;
                    }
                    loveBuilder.append(love).append(",");
                }
                AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                param.setLikePlace(loveBuilder.substring(0,loveBuilder.length()-1));
                AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
                requestObject.setParam(param);
                param.setMemberId(App.getUser_2().getMemberId());

                showLoading();
                httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        // On success, RESULT_OK is handed back to the caller and the activity
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On error, the loading indicator is hidden and the server message shown,
                        // with the text kept for another attempt.
                        hideLoading();
                        showToast(message);
                    }
                });
            }else {
                showToast("最多只能选10个喜欢去的地方");
            }
        }

    }
}
