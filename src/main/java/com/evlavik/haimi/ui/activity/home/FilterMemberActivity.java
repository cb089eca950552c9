/*
 * Edits a member search filter held in one MemberFilterModel and hands it back to the caller. The
 * model comes from the "filter" extra, or is created with default type, sex and video values.
 * initViewsAndEvents copies it into the views, then installs listeners that write later changes
 * back into it. City goes through ProvinceActivity and returns in onActivityResult; sex uses a
 * bottom popup, and age and height use two-column pickers built on first use and then reused.
 * search returns the model and closes the screen.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterMemberActivity extends BaseActivity {

    @Bind(R.id.af_city_tv)
    TextView cityTv;
    @Bind(R.id.af_sort_rg)
    RadioGroup sortRg;
    @Bind(R.id.af_sex_tv)
    TextView sexTv;
    @Bind(R.id.af_video_img)
    CheckBox videoImg;
    @Bind(R.id.af_age_tv)
    TextView ageTv;
    @Bind(R.id.af_height_tv)
    TextView heightTv;

    /**
     * Every chooser and listener on this screen mutates this one instance, and search returns it
     * as it stands.
     */
    private MemberFilterModel filterModel;
    /**
     * Each of these is built on the first tap of its view and kept, so it is constructed at most
     * once per activity instance.
     */
    private PopupWindow sexPop;
    private OptionsPickerView agePicker;
    private OptionsPickerView heightPicker;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A caller that sends no "filter" entry leaves filterModel null, which initViewsAndEvents
        // treats as starting from defaults.
        filterModel = (MemberFilterModel) extras.getSerializable("filter");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_filter_member;
    }

    @Override
    protected void initViewsAndEvents() {

        // Each view is set only when its model value is non-empty, so absent values leave the
        // layout's initial state showing.
        if (filterModel != null){
            cityTv.setText(StringUtils.avoidNull(filterModel.getCityName()));
            if (!StringUtils.isEmpty(filterModel.getType())){
                // Type "0" selects the latest-activity button and any other non-empty value
                // selects nearest distance, matching the codes the sort listener writes.
                if (TextUtils.equals(filterModel.getType(),"0")){
                    sortRg.check(R.id.af_act_rb);
                }
                else {
                    sortRg.check(R.id.af_distance_rb);
                }
            }
            if (!StringUtils.isEmpty(filterModel.getSex())){
                // Sex "0" shows 女 and any other non-empty value shows 男, the same pairing the sex
                // popup writes.
                if (TextUtils.equals(filterModel.getSex(),"0")){
                    sexTv.setText("女");
                }
                else {
                    sexTv.setText("男");
                }
            }
            if (!StringUtils.isEmpty(filterModel.getIsVideo())){
                if (TextUtils.equals(filterModel.getIsVideo(),"0")){
                    videoImg.setChecked(false);
                }
                else {
                    videoImg.setChecked(true);
                }
            }
            // Age shows "start-end" when both bounds are set, e.g. 18 and 25 give "18-25", and
            // just the start when the end is empty. An end without a start shows nothing.
            if (!StringUtils.isEmpty(filterModel.getStartAge()) && !StringUtils.isEmpty(filterModel.getEndAge())){
                ageTv.setText(filterModel.getStartAge()+"-"+filterModel.getEndAge());
            }
            else if (!StringUtils.isEmpty(filterModel.getStartAge())){
                ageTv.setText(filterModel.getStartAge());
            }
            if (!StringUtils.isEmpty(filterModel.getStartH()) && !StringUtils.isEmpty(filterModel.getEndH())){
                heightTv.setText(filterModel.getStartH()+"-"+filterModel.getEndH());
            }
            else if (!StringUtils.isEmpty(filterModel.getStartH())){
                heightTv.setText(filterModel.getStartH());
            }
        }
        else {
            // Defaults are written only to the model; the views keep whatever state the layout
            // gives them.
            filterModel = new MemberFilterModel();
            filterModel.setType("0");
            filterModel.setSex("0");
            filterModel.setIsVideo("1");
        }
        // The listeners are attached after the prefill, so the programmatic check and setChecked
        // calls above do not fire them. Only the two known button ids change the type; any other
        // id leaves it unchanged.
        sortRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.af_act_rb://最新活动
                        filterModel.setType("0");
                        break;
                    case R.id.af_distance_rb://距离最近
                        filterModel.setType("1");
                        break;
                }
            }
        });
        videoImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    filterModel.setIsVideo("1");
                }
                else {
                    filterModel.setIsVideo("0");
                }
            }
        });
    }

    @OnClick(R.id.af_city_tv)
    void chooseCity(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("all", true);
        goForResult(ProvinceActivity.class, bundle, 32);
    }

    @OnClick(R.id.af_sex_tv)
    void chooseSex(){
        // The popup and its three handlers are created on the first call only; later calls just
        // show the existing instance.
        if (sexPop == null){
            View contentView = getLayoutInflater().inflate(R.layout.pop_sex,null);
            TextView manTxt = (TextView) contentView.findViewById(R.id.pg_man_txt);
            TextView womanTxt = (TextView) contentView.findViewById(R.id.pg_woman_txt);
            TextView cancelTxt = (TextView) contentView.findViewById(R.id.pg_cancel_txt);

            manTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A choice updates the model and the label together, then dismisses the popup.
                    // Dismissal restores the window alpha through the dismiss listener.
                    filterModel.setSex("1");
                    sexTv.setText("男");
                    sexPop.dismiss();
                }
            });
            womanTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterModel.setSex("0");
                    sexTv.setText("女");
                    sexPop.dismiss();
                }
            });
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexPop.dismiss();
                }
            });
            sexPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sexPop.setTouchable(true);
            // On older platform versions, PopupWindow dismisses on outside touches and the back
            // key only when it has a background, so one is set here.
            sexPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // Every way of closing the popup (a choice, cancel or an outside touch) ends here and
            // undoes the 0.5f dimming applied below.
            sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(FilterMemberActivity.this, 1f);
                }
            });
        }
        sexPop.showAtLocation((View) findViewById(R.id.af_root_view), Gravity.BOTTOM, 0, 0);
        WindowUtils.backgroundAlpha(this, 0.5f);
    }

    @OnClick(R.id.af_age_tv)
    void chooseAge(){
        if (agePicker == null){
            // Builds a two-column range picker from the age array. With an array [A,B,C,D], column
            // one holds [A,B,C], since the last entry cannot be a start. The second column for
            // start i holds the entries after it: i=0 gets one blank entry, i=1 gets [C,D] and i=2
            // gets [D]. The end is therefore always strictly after the chosen start, and index 0
            // acts as the no-limit choice.
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.age));
            final List<String> options1Data = data.subList(0,data.size()-1);
            final List<List<String>> options2Data = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                List<String> items;
                if (i == 0){
                    items = new ArrayList<>();
                    items.add("");
                    options2Data.add(items);
                }
                else {
                    items = data.subList(i+1,data.size());
                    options2Data.add(items);
                }
            }
            agePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Index 0 clears both bounds and shows the first array entry as the label. Any
                    // other start stores its text plus the end picked from that start's list. For
                    // example, start B with second-column index 1 gives end D and the label "B-D".
                    if (options1 == 0){
                        ageTv.setText(options1Data.get(options1));
                        filterModel.setStartAge("");
                        filterModel.setEndAge("");
                    }
                    else {
                        filterModel.setStartAge(options1Data.get(options1));
                        filterModel.setEndAge(options2Data.get(options1).get(option2));
                        ageTv.setText(filterModel.getStartAge()+"-"+filterModel.getEndAge());
                    }
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("选择年龄段")
                    .setContentTextSize(20)
                    .build();
            agePicker.setPicker(options1Data,options2Data);
        }
        agePicker.show();
    }

    @OnClick(R.id.af_height_tv)
    void chooseHeight(){
        // Same construction and selection rules as the age picker, using the height array; index 0
        // clears startH and endH.
        if (heightPicker == null){
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.height));
            final List<String> options1Data = data.subList(0,data.size()-1);
            final List<List<String>> options2Data = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                List<String> items;
                if (i == 0){
                    items = new ArrayList<>();
                    items.add("");
                    options2Data.add(items);
                }
                else {
                    items = data.subList(i+1, data.size());
                    options2Data.add(items);
                }
            }
            heightPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (options1 == 0){
                        filterModel.setStartH("");
                        filterModel.setEndH("");
                        heightTv.setText(options1Data.get(options1));
                    }
                    else {
                        filterModel.setStartH(options1Data.get(options1));
                        filterModel.setEndH(options2Data.get(options1).get(option2));
                        heightTv.setText(filterModel.getStartH()+"-"+filterModel.getEndH());
                    }
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("选择身高")
                    .setContentTextSize(20)
                    .build();
            heightPicker.setPicker(options1Data,options2Data);
        }
        heightPicker.show();
    }

    @OnClick(R.id.af_search_tv)
    void search(){
        // The model goes back under the same "filter" key that getBundleExtras reads, with
        // RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter",filterModel);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 32 is used, so a cancelled chooser leaves the
        // previous city in place. data is read without a null check, so such a reply must carry an
        // intent with cityId, cityName and cityType.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 32:
                    filterModel.setCityId(data.getStringExtra("cityId"));
                    filterModel.setCityName(data.getStringExtra("cityName"));
                    filterModel.setCityType(data.getStringExtra("cityType"));
                    cityTv.setText(filterModel.getCityName());
                    break;
                default:
                    break;
            }
        }
    }
}
