/*
 * Shows the signed-in user's profile from App.getUser_2 and lets each field be changed. Short
 * fixed choices are made on this screen through lazily built option pickers or a bottom popup;
 * each packs one value into an AlterUserInfoRequestParam and passes it to submitDate. Longer edits
 * open another activity via goForResult and are handled in onActivityResult. After a change is
 * posted, refreshUser fetches the full user record, stores it in App and through SaveUserTool, and
 * calls showInfo again, so the display shows the server copy rather than the local choice.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditInfoActivity extends BaseActivity {

    @Bind(R.id.nickname_tv)
    TextView nickNameTv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.constellations_Tv)
    TextView constellationsTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.weight_tv)
    TextView weightTv;
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.height_tv)
    TextView heightTv;
    @Bind(R.id.free_time_tv)
    TextView freeTimeTv;
    @Bind(R.id.job_tv)
    TextView jobTv;
    @Bind(R.id.like_tv)
    TextView likeTv;
    @Bind(R.id.good_at_tv)
    TextView goodAtTv;
    @Bind(R.id.sex_view_tv)
    TextView sexViewTv;
    @Bind(R.id.love_view_tv)
    TextView loveViewTv;
    @Bind(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @Bind(R.id.like_isomerism_tv)
    TextView likeIsomerismTv;
    @Bind(R.id.love_address_tv)
    TextView loveAddressTv;
    @Bind(R.id.often_address_tv)
    TextView oftenAddressTv;
    @Bind(R.id.ai_progress_bar)
    ProgressBar progressBar;

    /**
     * Each picker and the sex popup are built on first use and then kept, so their option lists
     * are read from resources once per activity instance; later taps only show them again.
     */
    private OptionsPickerView tipsPicker;
    private PopupWindow sexPop;
    private OptionsPickerView constellationPicker;
    private OptionsPickerView agePicker;
    private OptionsPickerView heightPicker;
    private OptionsPickerView weightPicker;
    private OptionsPickerView timePicker;
    /**
     * Request codes passed to goForResult; onActivityResult switches on them, so each must stay
     * distinct. CITY_REQUEST and ADDRESS_REQUEST both open ProvinceActivity and differ only in how
     * the result is used.
     */
    private static final int CITY_REQUEST = 32;
    private static final int ADDRESS_REQUEST = 33;
    private static final int NICK_NAME_REQUEST = 48;
    private static final int JOB_REQUEST = 50;
    private static final int LIKE_REQUEST = 51;
    private static final int GOOD_AT_REQUEST = 52;
    private static final int SEX_VIEW_REQUEST = 53;
    private static final int LOVE_VIEW_REQUEST = 54;
    private static final int SATISFACTION_REQUEST = 55;
    private static final int LIKE_ISOMERISM_REQUEST = 56;
    private static final int LOVE_ADDRESS_REQUEST = 57;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initViewsAndEvents() {
        showInfo();
    }

    /**
     * Copies the cached user into the views. For every text field except age, an empty value
     * leaves the view's current text in place, so a field that becomes empty on the server keeps
     * its previous text after a refresh.
     */
    private void showInfo() {
        UserModel user = App.getUser_2();
        progressBar.setProgress(user.getPercent());
        if (!TextUtils.isEmpty(user.getNickName())) {
            nickNameTv.setText(user.getNickName());
        }
        if (!TextUtils.isEmpty(user.getTips())) {
            tipsTv.setText(user.getTips());
        }
        // Age is written unconditionally through string concatenation, so unlike the other fields
        // it is never skipped; whatever getAge returns is shown as text.
        ageTv.setText(user.getAge() + "");
        if (!TextUtils.isEmpty(user.getConstellation())) {
            constellationsTv.setText(user.getConstellation());
        }
        if (!TextUtils.isEmpty(user.getGender())) {
            sexTv.setText(user.getGender());
        }
        if (!TextUtils.isEmpty(user.getWeight())) {
            // Weight and height are stored without a unit, and the suffix is added only for
            // display; the pickers strip the last two characters before sending.
            weightTv.setText(user.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(user.getCityName())) {
            cityTv.setText(user.getCityName());
        }
        if (!TextUtils.isEmpty(user.getHeight())) {
            heightTv.setText(user.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(user.getRestTime())) {
            freeTimeTv.setText(user.getRestTime());
        }
        if (!TextUtils.isEmpty(user.getJob())) {
            jobTv.setText(user.getJob());
        }
        if (!TextUtils.isEmpty(user.getHobby())) {
            likeTv.setText(user.getHobby());
        }
        if (!TextUtils.isEmpty(user.getSpecialty())) {
            goodAtTv.setText(user.getSpecialty());
        }
        if (!TextUtils.isEmpty(user.getViewOfSex())) {
            sexViewTv.setText(user.getViewOfSex());
        }
        if (!TextUtils.isEmpty(user.getLoveView())) {
            loveViewTv.setText(user.getLoveView());
        }
        if (!TextUtils.isEmpty(user.getBody())) {
            satisfactionTv.setText(user.getBody());
        }
        if (!TextUtils.isEmpty(user.getLikeType())) {
            likeIsomerismTv.setText(user.getLikeType());
        }
        if (!TextUtils.isEmpty(user.getLikePlace())) {
            loveAddressTv.setText(user.getLikePlace());
        }
        if (!TextUtils.isEmpty(user.getPermanentPlace())) {
            oftenAddressTv.setText(user.getPermanentPlace());
        }
    }

    @OnClick({R.id.nickname_lin, R.id.city_tv, R.id.job_tv, R.id.like_tv, R.id.good_at_tv
        , R.id.sex_view_tv, R.id.love_view_tv, R.id.satisfaction_tv, R.id.like_isomerism_tv
        , R.id.love_address_tv, R.id.often_address_tv})
    void onClick(View view) {
        // The nickname case passes the trimmed text currently on screen. The other cases read the
        // saved value from App.getUser_2, so the child screen opens with the stored selection.
        switch (view.getId()) {
            case R.id.nickname_lin:
                Bundle bundle = new Bundle();
                bundle.putString("content", nickNameTv.getText().toString().trim());
                goForResult(EditorNickNameActivity.class, bundle, NICK_NAME_REQUEST);
                break;
            case R.id.city_tv:
                // No bundle is sent. The chosen city comes back as cityId and cityType extras,
                // which are handled under CITY_REQUEST.
                goForResult(ProvinceActivity.class, CITY_REQUEST);
                break;
            case R.id.job_tv:
                Bundle jobBundle = new Bundle();
                jobBundle.putString("job", App.getUser_2().getJob());
                goForResult(ChooseJobActivity.class, jobBundle, JOB_REQUEST);
                break;
            case R.id.like_tv:
                Bundle likeBundle = new Bundle();
                if (!StringUtils.isEmpty(App.getUser_2().getHobby())) {
                    // Multi-value fields are stored as one string and split on either an ASCII or
                    // a full-width comma, so a,b，c gives three entries. When the value is empty,
                    // the key is left out of the bundle entirely.
                    String[] like = App.getUser_2().getHobby().split(",|，");
                    likeBundle.putStringArray("like", like);
                }
                goForResult(ChooseLikeActivity.class, likeBundle, LIKE_REQUEST);
                break;
            case R.id.good_at_tv:
                Bundle goodAtBundle = new Bundle();
                if (!StringUtils.isEmpty(App.getUser_2().getSpecialty())) {
                    String[] goodAt = App.getUser_2().getSpecialty().split(",|，");
                    goodAtBundle.putStringArray("goodAt", goodAt);
                }
                goForResult(ChooseGoodAtActivity.class, goodAtBundle, GOOD_AT_REQUEST);
                break;
            case R.id.sex_view_tv:
                Bundle sexViewBundle = new Bundle();
                sexViewBundle.putString("sexView", App.getUser_2().getViewOfSex());
                goForResult(SexViewActivity.class, sexViewBundle, SEX_VIEW_REQUEST);
                break;
            case R.id.love_view_tv:
                Bundle loveViewBundle = new Bundle();
                loveViewBundle.putString("loveView", App.getUser_2().getLoveView());
                goForResult(LoveViewActivity.class, loveViewBundle, LOVE_VIEW_REQUEST);
                break;
            case R.id.satisfaction_tv:
                Bundle satisfactionBundle = new Bundle();
                satisfactionBundle.putString("body", App.getUser_2().getBody());
                goForResult(BodyActivity.class, satisfactionBundle, SATISFACTION_REQUEST);
                break;
            case R.id.like_isomerism_tv:
                Bundle isomerismBundle = new Bundle();
                isomerismBundle.putString("isomerism", App.getUser_2().getLikeType());
                goForResult(IsomerismActivity.class, isomerismBundle, LIKE_ISOMERISM_REQUEST);
                break;
            case R.id.love_address_tv:
                Bundle loveAddressBundle = new Bundle();
                if (!StringUtils.isEmpty(App.getUser_2().getLikePlace())) {
                    String[] love = App.getUser_2().getLikePlace().split(",|，");
                    loveAddressBundle.putStringArray("love", love);
                }
                goForResult(ChooseLoveAddressActivity.class, loveAddressBundle, LOVE_ADDRESS_REQUEST);
                break;
            case R.id.often_address_tv:
                // Reuses ProvinceActivity with a different request code; only the returned
                // cityName extra is used, as the permanent place.
                goForResult(ProvinceActivity.class, ADDRESS_REQUEST);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tips_tv)
    void chooseTips() {
        // options1 from the listener indexes the same list handed to setPicker, which is why data
        // is captured as final for the callback. Only the first wheel is used.
        if (tipsPicker == null) {
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.tips));
            tipsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // A fresh param per selection carries only the chosen field, so submitDate
                    // sends a single-field update.
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    param.setTips(data.get(options1));
                    submitDate(param);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择TIPS").setContentTextSize(20).build();
            tipsPicker.setPicker(data);
        }
        tipsPicker.show();
    }

    @OnClick(R.id.sex_tv)
    void chooseSex() {
        if (sexPop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_sex, null);
            TextView manTxt = (TextView) view.findViewById(R.id.pg_man_txt);
            TextView womanTxt = (TextView) view.findViewById(R.id.pg_woman_txt);
            TextView cancelTxt = (TextView) view.findViewById(R.id.pg_cancel_txt);
            manTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    // The first text view sends sex 1 and the second sends 0. Dismissing before
                    // submitDate lets the dismiss listener restore the window alpha before loading
                    // starts.
                    param.setSex("1");
                    sexPop.dismiss();
                    submitDate(param);
                }
            });
            womanTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    param.setSex("0");
                    sexPop.dismiss();
                    submitDate(param);
                }
            });
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only dismisses the popup; no request is made.
                    sexPop.dismiss();
                }
            });
            // The popup is full width, content height and focusable, set by the last argument
            // true.
            sexPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, true);
            sexPop.setTouchable(true);
            sexPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // Every dismissal, from any of the three buttons or otherwise, passes 1f to
            // WindowUtils.backgroundAlpha, undoing the 0.5f passed when the popup is shown.
            sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(EditInfoActivity.this, 1f);
                }
            });
        }
        // Anchored at the bottom of al_root_view, which findViewById must find in the current
        // layout.
        sexPop.showAtLocation((View) findViewById(R.id.al_root_view), Gravity.BOTTOM, 0, 0);
        WindowUtils.backgroundAlpha(this, 0.5f);
    }

    @OnClick(R.id.constellations_Tv)
    void chooseConstellations() {
        if (constellationPicker == null) {
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.constellations));
            constellationPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    param.setConstellation(data.get(options1));
                    submitDate(param);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择星座").setContentTextSize(20).build();
            constellationPicker.setPicker(data);
        }
        constellationPicker.show();
    }

    @OnClick(R.id.age_tv)
    void chooseAge() {
        if (agePicker == null) {
            List<String> data = Arrays.asList(getResources().getStringArray(R.array.age));
            // The first age entry is skipped: finalData starts at array index 1, so wheel index 0
            // maps to the second resource entry. The same offset list is used both for display and
            // for the lookup in the callback.
            final List<String> finalData = data.subList(1, data.size());
            agePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    param.setAge(finalData.get(options1));
                    submitDate(param);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择年龄").setContentTextSize(20).build();
            agePicker.setPicker(finalData);
        }
        agePicker.show();
    }

    @OnClick(R.id.height_tv)
    void chooseHeight() {
        if (heightPicker == null) {
            List<String> data = Arrays.asList(getResources().getStringArray(R.array.height));
            final List<String> finalData = data.subList(1, data.size());
            heightPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    // Drops the last two characters of the chosen entry before sending. An entry
                    // such as 170cm would be sent as 170, which matches showInfo appending cm
                    // itself.
                    param.setHeight(finalData.get(options1).substring(0, finalData.get(options1).length() - 2));
                    submitDate(param);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择身高").setContentTextSize(20).build();
            heightPicker.setPicker(finalData);
        }
        heightPicker.show();
    }

    @OnClick(R.id.weight_tv)
    void chooseWeight() {
        if (weightPicker == null) {
            // Unlike age and height, the full weight array is shown, starting at index 0.
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.weight));
            weightPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    param.setWeight(data.get(options1).substring(0, data.get(options1).length() - 2));
                    submitDate(param);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择体重").setContentTextSize(20).build();
            weightPicker.setPicker(data);
        }
        weightPicker.show();
    }

    @OnClick(R.id.free_time_tv)
    void chooseFreeTime() {
        if (timePicker == null) {
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.time));
            // The start wheel holds every entry but the last, and the end list for start i holds
            // only the entries after i, so the end always lies later in the list. For entries a,
            // b, c: start a offers b and c, start b offers c, and picking a then c sends a-c.
            final List<String> options1Data = data.subList(0, data.size() - 1);
            final List<List<String>> options2Data = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                List<String> item = data.subList(i + 1, data.size());
                options2Data.add(item);
            }
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
                    // option2 indexes the end list built for the chosen start, not the full array,
                    // and the two values are joined with a hyphen.
                    param.setRestTime(options1Data.get(options1) + "-" + options2Data.get(options1).get(option2));
                    submitDate(param);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择服务时间段").setContentTextSize(20).build();
            timePicker.setPicker(options1Data, options2Data);
        }
        timePicker.show();
    }

    /**
     * An empty param closes the screen without sending a request. The member id is added after the
     * emptiness check, so it never makes a param count as non-empty. The loading indicator shown
     * here stays up through refreshUser, which hides it on success or failure; an error in this
     * request hides it at once and shows the message.
     */
    private void submitDate(AlterUserInfoRequestParam param) {
        if (param.isEmpty()) {
            finish();
        } else {
            AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
            requestObject.setParam(param);
            param.setMemberId(App.getUser_2().getMemberId());
            showLoading();
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    // The update response body is not inspected; any success triggers a full
                    // reload of the user record.
                    refreshUser();
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

    /**
     * Fetches the full user by member id. It hides the loading indicator but never shows it, so
     * callers must call showLoading first, as submitDate and onActivityResult do.
     */
    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The new record replaces the in-memory user and is persisted before showInfo
                // reads App.getUser_2 again, so the views pick up the new values.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                showInfo();
                // RESULT_OK tells the caller the profile changed. The screen stays open so more
                // fields can be edited.
                setResult(RESULT_OK);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast("刷新用户信息失败");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens that return any other result code are ignored, so nothing is sent or
        // reloaded.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CITY_REQUEST:
                    AlterUserInfoRequestParam cityParam = new AlterUserInfoRequestParam();
                    // The city selection is submitted from here with both the id and the type that
                    // the province screen returned.
                    cityParam.setCityId(data.getStringExtra("cityId"));
                    cityParam.setCityType(data.getStringExtra("cityType"));
                    submitDate(cityParam);
                    break;
                case ADDRESS_REQUEST:
                    AlterUserInfoRequestParam placeParam = new AlterUserInfoRequestParam();
                    placeParam.setPermanentPlace(data.getStringExtra("cityName"));
                    submitDate(placeParam);
                    break;
                case NICK_NAME_REQUEST:
                case JOB_REQUEST:
                case LIKE_REQUEST:
                case GOOD_AT_REQUEST:
                case SEX_VIEW_REQUEST:
                case LOVE_VIEW_REQUEST:
                case SATISFACTION_REQUEST:
                case LIKE_ISOMERISM_REQUEST:
                case LOVE_ADDRESS_REQUEST:
                    // For these codes this screen sends nothing itself; it only reloads the user
                    // so the change made in the child screen appears here. showLoading is needed
                    // because refreshUser only hides the indicator.
                    showLoading();
                    refreshUser();
                    break;
                default:
                    break;
            }
        }
    }
}
