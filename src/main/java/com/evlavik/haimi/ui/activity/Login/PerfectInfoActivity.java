/*
 * Collects a member's profile (avatar, nickname, age, constellation, city and sex) and submits it.
 * Pickers, a popup and a child activity fill the fields, and onActivityResult stores the chosen
 * avatar path and city ids. save validates every field, then runs a chain of steps: fetch the data
 * index if App holds none, upload the avatar through OSS, post the profile with the uploaded URL,
 * reload the user record, and show a dialog that leads back or on to EditInfoActivity. saveTv
 * stays unclickable until the profile post returns or an earlier step fails.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.ui.activity.my.EditInfoActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

//完善信息
public class PerfectInfoActivity extends BaseActivity {
    /**
     * Both pickers are built on the first tap and reused afterwards, so their option lists are
     * read from resources only once.
     */
    private OptionsPickerView agePicker;//年龄选择器
    private OptionsPickerView constellationPicker;//星座选择器
    @Bind(R.id.api_head_img)
    ImageView headImg;//头像
    @Bind(R.id.api_nick_et)
    EditText nickEt;//昵称
    @Bind(R.id.api_age_tv)
    TextView ageTv;//年龄
    @Bind(R.id.api_constellations_Tv)
    TextView constellationsTv;//星座
    @Bind(R.id.api_city_tv)
    TextView cityTv;//城市
    @Bind(R.id.api_sex_tv)
    TextView sexTv;//性别
    @Bind(R.id.api_save_tv)
    TextView saveTv;//保存
    //变量
    private String memberId;
    /**
     * Local file path of the chosen avatar, set only in onActivityResult; save refuses to continue
     * while it is empty.
     */
    private String headPath;//头像上传的路径
    /**
     * "1" when the man option is tapped and "0" for woman; stays null until one is chosen.
     */
    private String sexType;
    /**
     * cityId and cityType both come from the ProvinceActivity result and are sent unchanged in the
     * profile request.
     */
    private String cityId;
    private String cityType;
    private PopupWindow sexPop;
    /**
     * Built lazily by showinfoDialog and reused if it has to be shown again.
     */
    private Dialog infoDialog;//信息提示框

    /**
     * memberId may stay null here; initViewsAndEvents fills it in when no extra was passed.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null){
            memberId = bundle.getString("memberId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_perfect_info;
    }

    /**
     * Falls back to the logged-in user's id when the extra was missing or empty.
     */
    @Override
    protected void initViewsAndEvents() {
        if (StringUtils.isEmpty(memberId)) {
            memberId = App.getUser_2().getMemberId();
        }
    }

    @OnClick(R.id.api_age_tv)
    //选择年龄
    void chooseAge() {
        if (agePicker == null) {
            String[] ageArray = getResources().getStringArray(R.array.age);
            List<String> data = Arrays.asList(ageArray);
            // subList drops the array's first entry, so picker index 0 maps to array index 1. For
            // example, with entries [a, b, c] the picker shows b and c, and choosing index 1
            // writes c into ageTv.
            final List<String> finalData = data.subList(1, data.size());
            agePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    ageTv.setText(finalData.get(options1));
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择年龄").setContentTextSize(20).build();
            agePicker.setPicker(finalData);
        }
        agePicker.show();
    }

    /**
     * headPath is only set later, when onActivityResult receives a PictureSelector result.
     */
    @OnClick(R.id.api_head_img)
    //选择头像
    void chooseHead() {
        PictureUtils.chooseSinglePic(this);
    }

    /**
     * The request code 0x20 matches the branch in onActivityResult that reads the cityId, cityType
     * and cityName extras.
     */
    @OnClick(R.id.api_city_tv)
    //选择所在地
    void chooseCity() {
        goForResult(ProvinceActivity.class, 0x20);
    }
    /**
     * Shows a bottom popup with man, woman and cancel options; the popup and its listeners are
     * created once and then reused.
     */
    @OnClick(R.id.api_sex_tv)
    void chooseSex() {
        if (sexPop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_sex, null);
            TextView manTxt = (TextView) view.findViewById(R.id.pg_man_txt);
            TextView womanTxt = (TextView) view.findViewById(R.id.pg_woman_txt);
            TextView cancelTxt = (TextView) view.findViewById(R.id.pg_cancel_txt);
            //男
            manTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexType = "1";
                    sexTv.setText("男");
                    sexPop.dismiss();
                }
            });
            //女
            womanTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexType = "0";
                    sexTv.setText("女");
                    sexPop.dismiss();
                }
            });
            //取消
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexPop.dismiss();
                }
            });
            // The popup is focusable and has a background drawable, so it can also be dismissed by
            // touching outside it.
            sexPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            sexPop.setTouchable(true);
            sexPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // Every way of closing the popup (either option, cancel or an outside touch) ends here
            // and restores the full window alpha.
            sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(PerfectInfoActivity.this,1);
                }
            });
        }
        sexPop.showAtLocation((View) findViewById(R.id.api_root_view), Gravity.BOTTOM, 0, 0);
        // Dims the activity to half alpha while the popup is visible; the dismiss listener undoes
        // this.
        WindowUtils.backgroundAlpha(this, 0.5f);
    }



    /**
     * Unlike the age picker, all entries of the array are used, so the picker index maps directly
     * onto the array index.
     */
    @OnClick(R.id.api_constellations_Tv)
    //选择星座
    void chooseConstellations() {
        if (constellationPicker == null) {
            String[] constellationArray = getResources().getStringArray(R.array.constellations);
            final List<String> data = Arrays.asList(constellationArray);
            constellationPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    constellationsTv.setText(data.get(options1));
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择星座").setContentTextSize(20).build();
            constellationPicker.setPicker(data);
        }
        constellationPicker.show();
    }

    @OnClick(R.id.api_save_tv)
    //保存
    void save() {
        // Checks run in a fixed order: avatar, city, sex, nickname, age, constellation. Only the
        // first missing value is reported, and nothing is sent.
        if (StringUtils.isEmpty(headPath)) {
            showToast("请选择个人头像");
            return;
        }
        if (StringUtils.isEmpty(cityId)) {
            showToast("请选择所在地");
            return;
        }
        if (StringUtils.isEmpty(sexType)) {
            showToast("请选择性别");
            return;
        }
        String nick = StringUtils.getEditString(nickEt);
        if (StringUtils.isEmpty(nick)) {
            showToast("请输入昵称");
            return;
        }
        String age = ageTv.getText().toString().trim();
        if (StringUtils.isEmpty(age)) {
            showToast("请选择您的年龄");
            return;
        }
        String constellations = constellationsTv.getText().toString().trim();
        if (StringUtils.isEmpty(constellations)) {
            showToast("请选择星座");
            return;
        }
        // The loading indicator and the unclickable button stop a second save while the chain
        // runs; each failure callback restores both.
        showLoading();
        saveTv.setClickable(false);
        // The avatar upload needs the MEMBER_IMG entry from the data index, so the index is
        // fetched first when App holds none.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            saveInfo();
        }
    }

    /**
     * On success the whole index is rebuilt from the response, keyed by each record's name with
     * its content as value, and only then does saveInfo run.
     */
    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                saveInfo();
            }

            @Override
            public void onError(String message) {
                saveTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });

    }

    /**
     * The OSS upload is started from a new background thread. The target for the upload is the
     * data index value under MEMBER_IMG, and the file comes from headPath.
     */
    private void saveInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                getOssInstence().upload(ossFileBean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> result) {
                        // Only one file is uploaded, so the first result holds the remote path
                        // that becomes the profile's image URL.
                        perfectInfo(result.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String error) {
                        saveTv.setClickable(true);
                        hideLoading();
                        showToast(error);
                    }
                });
            }
        }).start();
    }

    //完善信息
    private void perfectInfo(String headUrl) {
        // Nickname, age and constellation are read again from the views at this point, not taken
        // from the values checked in save.
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setImgUrl(headUrl);
        param.setMemberId(memberId);
        param.setNickName(StringUtils.getEditString(nickEt));
        param.setAge(ageTv.getText().toString().trim());
        param.setConstellation(constellationsTv.getText().toString().trim());
        param.setCityId(cityId);
        param.setCityType(cityType);
        param.setSex(sexType);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // The loading indicator stays visible here; refreshUser hides it once the user
                // record has been reloaded.
                saveTv.setClickable(true);
                refreshUser();
            }

            @Override
            public void onError(String message) {
                saveTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    //重新获取用户信息
    private void refreshUser() {
        // Looks up the logged-in user by App.getUser_2()'s memberId. On success the record
        // replaces App's user and is persisted through SaveUserTool. On failure the dialog is
        // still shown, since the profile itself was already saved.
        final UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                showinfoDialog();
            }
            @Override
            public void onError(String message) {
                hideLoading();
                showinfoDialog();
            }
        });
    }

    //编辑信息提示框
    private void showinfoDialog() {
        // Touches outside the dialog are ignored, so the user must pick cancel, which finishes the
        // activity, or go, which opens EditInfoActivity and finishes this one.
        if (infoDialog == null) {
            infoDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            infoDialog.setContentView(R.layout.dialog_edit_info);
            infoDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) infoDialog.findViewById(R.id.cancel_tv);
            TextView goTv = (TextView) infoDialog.findViewById(R.id.go_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    finish();
                }
            });
            goTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    goAndFinish(EditInfoActivity.class);
                }
            });
        }
        infoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the earlier
        // avatar or city in place.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 188:
                    // The first selected item is used; an empty or null list leaves headPath
                    // unchanged.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // The compressed copy is preferred when the selector produced one;
                        // otherwise the original file path is kept.
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        GlideUtils.circleImg(headImg, headPath);
                    }
                    break;
                case 0x20:
                    cityId = data.getStringExtra("cityId");
                    cityType = data.getStringExtra("cityType");
                    cityTv.setText(data.getStringExtra("cityName"));
                    break;
            }
        }
    }
}
