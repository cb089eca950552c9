/*
 * Lets the user pick up to ten specialties, either by toggling cards in a grid or by typing a
 * comma-separated list, and saves them to the user profile. The goodAt list is the shared
 * selection: it starts from the "goodAt" string-array extra, and both the grid click handler and
 * the text listener rewrite it. showGoodAt joins it back into the edit field. requestData fills
 * the cards from the server and marks those already in goodAt. save then validates and posts the
 * field text rather than goodAt itself.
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

public class ChooseGoodAtActivity extends BaseActivity {

    @Bind(R.id.aj_good_at_et)
    ClearEditText goodAtEt;
    @Bind(R.id.aj_good_at_grid)
    GridView goodAtGrid;
    @Bind(R.id.title_right)
    TextView saveTv;

    /**
     * The adapter renders goodAts, so every change to that list or to a card's choose flag needs
     * notifyDataSetChanged before it shows.
     */
    private BasicAdapter<CardModel> adapter;
    private List<CardModel> goodAts;

    /**
     * Current selection in display order; entries from the extra or from typed text are added as
     * given, so it can hold duplicates or names that match no card.
     */
    private List<String> goodAt = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing or empty array leaves goodAt empty; otherwise entries are appended in order
        // with no trimming or de-duplication.
        String[] string = extras.getStringArray("goodAt");
        if (null != string && string.length > 0) {
            goodAt.addAll(Arrays.asList(string));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_good_at;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);

        // Prefills the field with the incoming selection joined by ASCII commas and puts the
        // cursor after it.
        String str = showGoodAt();
        goodAtEt.setText(str);
        goodAtEt.setSelection(str.length());

        goodAts = new ArrayList<>();

        adapter = new BasicAdapter<CardModel>(this, goodAts, R.layout.item_choose_card) {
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

        goodAtGrid.setAdapter(adapter);

        goodAtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Deselecting removes the name with List.remove, which drops only its first
                // occurrence; selecting adds the name unless it is already present.
                CardModel model = goodAts.get(position);
                if (model.isChoose()) {
                    model.setChoose(false);
                    goodAt.remove(model.getName());
                } else {
                    // The cap applies only to names not yet in goodAt: with ten entries, one of
                    // them typed as "x", tapping the card "x" still marks it chosen, because the
                    // list does not grow.
                    if (!goodAt.contains(model.getName()) && goodAt.size() >= 10) {
                        showToast("最多只能选10个擅长技能");
                        return;
                    }
                    model.setChoose(true);
                    if (!goodAt.contains(model.getName())) goodAt.add(model.getName());
                }
                // Rewrites the field from goodAt so the text follows the grid, e.g. selections [a,
                // b] give "a,b".
                String str = showGoodAt();
                goodAtEt.setText(str);
                goodAtEt.setSelection(str.length());
                adapter.notifyDataSetChanged();
            }
        });

        goodAtEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                // Typed text replaces goodAt entirely. The split takes ASCII and full-width commas,
                // so "a，b" gives two entries.
                String str = StringUtils.getEditString(goodAtEt);
                // An empty field therefore empties the selection and deselects every card.
                goodAt.clear();
                if (TextUtils.isEmpty(str)) {
                    for (CardModel model : goodAts) {
                        model.setChoose(false);
                    }
                } else {
                    String[] s = str.split(",|，");
                    goodAt.addAll(Arrays.asList(s));
                    // Here cards are only ever deselected, when their name is missing from the
                    // split text; a card named in the text keeps its current flag.
                    for (CardModel model : goodAts) {
                        if (!goodAt.contains(model.getName()))
                            model.setChoose(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        requestData();
    }

    /**
     * Joins goodAt with ASCII commas, e.g. [a, b, c] gives "a,b,c"; an empty list gives "".
     */
    private String showGoodAt() {
        String str = "";
        if (null != goodAt) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < goodAt.size(); i++) {
                if (i == 0)
                    strBuilder.append(goodAt.get(i));
                else
                    strBuilder.append(",").append(goodAt.get(i));
            }
            str = strBuilder.toString();
        }
        return str;
    }

    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType("2");

        CardRequestObject object = new CardRequestObject();
        object.setParam(param);

        showLoading();
        // On success each returned name becomes a card, chosen when goodAt already holds that
        // exact name; a null or empty record list leaves the grid empty.
        httpTool.post(object, "http://203.0.113.10/haimi_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject response) {
                hideLoading();
                if (null != response.getRecordList() && response.getRecordList().size() > 0) {
                    for (String data : response.getRecordList()) {
                        CardModel model = new CardModel(data);
                        if (goodAt.contains(data))
                            model.setChoose(true);
                        goodAts.add(model);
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
        String str = StringUtils.getEditString(goodAtEt);

        // The empty check must come first: for "" both lastIndexOf calls return -1, which equals
        // length - 1, so the trailing-comma test would fire with the wrong message.
        if (TextUtils.isEmpty(str)) {
            showToast("请选择您一个擅长的技能");
            return;
        }

        // A trailing comma has to be caught here because String.split drops trailing empty
        // strings: "a,b," splits into [a, b] and would otherwise pass.
        if (str.lastIndexOf(",") == str.length() - 1 || str.lastIndexOf("，") == str.length() - 1) {
            showToast("不能有空的擅长技能，请重新输入");
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Accept both ASCII and full-width commas as separators
        String[] strings = str.split(",|，");
        // Inner empty entries do survive the split, e.g. "a,,b" gives [a, "", b] and is rejected
        // in the loop. More than ten entries is rejected outright.
        if (strings.length <= 10) {
            for (String string : strings) {
                if (StringUtils.isEmpty(string)) {
                    showToast("不能有空的擅长技能，请重新输入");
                    return;
                }
                builder.append(string).append(",");
            }
        } else {
            showToast("最多只能选10个擅长技能");
            return;
        }
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        // Cuts the builder's final comma, so input "a，b" is sent as "a,b", with full-width
        // separators turned into ASCII ones.
        param.setSpecialty(builder.substring(0, builder.length() - 1));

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
