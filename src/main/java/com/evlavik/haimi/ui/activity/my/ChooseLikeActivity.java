/*
 * Lets the user pick up to ten hobbies from server-supplied tags, or type them as comma-separated
 * text, then saves them to the member profile. The ordered name list like is shared by both
 * inputs. A grid tap toggles a tag, edits like and rewrites the text through showLike. A text
 * change rebuilds like by splitting the text and unflags tags no longer named. getBundleExtras
 * seeds like from the "like" array, and requestData flags fetched tags already in like. save
 * validates the text, joins its pieces with ASCII commas and posts them as the hobby.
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

public class ChooseLikeActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated ViewBinder in the same package
     * assigns them in bind and nulls them in unbind.
     */
    @Bind(R.id.aj_like_et)
    ClearEditText likeEt;
    @Bind(R.id.aj_like_grid)
    GridView likeGrid;
    @Bind(R.id.title_right)
    TextView saveTv;

    /**
     * Chosen names in display order. Grid taps never add a name twice, but splitting typed text
     * can, e.g. "a,a" gives ["a","a"].
     */
    private List<String> like = new ArrayList<>();
    private BasicAdapter<CardModel> adapter;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is how the grid gets its tags.
     */
    private List<CardModel> likes;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is used without a null check, so it must be non-null. A missing or empty array
        // simply leaves like empty.
        String[] goodAtStr = extras.getStringArray("like");
        if (goodAtStr!=null && goodAtStr.length>0){
            like.addAll(Arrays.asList(goodAtStr));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_like;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        // Shows the seeded choices, e.g. like ["a","b"] becomes "a,b", with the cursor placed
        // after the last character.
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
                // Deselecting removes the first matching name from like. Selecting is refused when
                // like already holds ten names and not this one, so typed names count toward the
                // limit. Example: with ten names including a typed "x", tapping tag "x" is
                // allowed, flags it and does not add it again.
                CardModel model = likes.get(position);
                if (model.isChoose()){
                    model.setChoose(false);
                    like.remove(model.getName());
                }else {
                    if (!like.contains(model.getName()) && like.size()>=10){
                        showToast("最多只能选10个爱好");
                        return;
                    }
                    model.setChoose(true);
                    if (!like.contains(model.getName())) like.add(model.getName());
                }
                // Rewriting the field from like keeps text and grid in step. It also turns typed
                // full-width commas into ASCII ones.
                String likeStr = showLike();
                likeEt.setText(likeStr);
                likeEt.setSelection(likeStr.length());
                adapter.notifyDataSetChanged();
            }
        });

        likeEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                // Rebuilds like from scratch on every change. Empty text unflags every tag.
                // Otherwise the pieces replace like, and tags whose names are absent are
                // unflagged. Tags are never flagged here, so typing a tag's exact name leaves it
                // unhighlighted until tapped. Pieces are not trimmed, so "a, b" yields " b", which
                // does not match tag "b".
                String content = StringUtils.getEditString(likeEt);
                like.clear();
                if (TextUtils.isEmpty(content)){
                    for (CardModel filter : likes){
                        filter.setChoose(false);
                    }
                }else {
                    // Splits on ASCII and full-width commas, so "a,b" and "a，b" give ["a","b"].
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
     * Joins like with ASCII commas and no trailing comma. An empty list gives an empty string,
     * which the caller uses as a cursor position of 0.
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
     * Requests tags of type "1" and appends one CardModel per returned name, flagging names
     * already in like. A null or empty list leaves the grid unchanged.
     */
    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType("1");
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
     * Stops with a toast when any of these holds: the text is empty, it ends in either kind of
     * comma, it has more than ten pieces, or it has a piece StringUtils.isEmpty reports as empty.
     * The trailing-comma test is needed because String.split drops trailing empty strings, so
     * "a,b," splits to ["a","b"] and the loop below would miss it. "a,,b" splits to ["a","","b"]
     * and is caught by the loop.
     */
    @OnClick(R.id.title_right)
    void save(){
        String likeStr = StringUtils.getEditString(likeEt);
        if (TextUtils.isEmpty(likeStr)){
            showToast("请选择您一个爱好");
        }
        else if (likeStr.lastIndexOf(",")==likeStr.length()-1 || likeStr.lastIndexOf("，")==likeStr.length()-1){
            showToast("不能有空的爱好，请重新输入");
        }
        else {
            // The text is non-empty and has no trailing comma, so the first piece is non-empty and
            // the builder always ends in a comma for substring to drop. For example, "a，b" is sent
            // as "a,b".
            StringBuilder likeBuilder = new StringBuilder();
            String[] likeArray = likeStr.split(",|，");
            // The count includes duplicates, so "a,a" counts as two pieces.
            if (likeArray.length <= 10){
                for (String like : likeArray){
                    if (StringUtils.isEmpty(like)){
                        showToast("不能有空的爱好，请重新输入");
                        return;
                    }
                    likeBuilder.append(like).append(",");
                }
                AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                param.setHobby(likeBuilder.substring(0,likeBuilder.length()-1));
                AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
                requestObject.setParam(param);
                param.setMemberId(App.getUser_2().getMemberId());

                showLoading();
                httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        // On success, RESULT_OK is reported to the caller and the activity
                        // finishes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure, the typed text is left as it was, so the user can retry
                        // save.
                        hideLoading();
                        showToast(message);
                    }
                });
            }else {
                showToast("最多只能选10个爱好");
            }
        }
    }
}
