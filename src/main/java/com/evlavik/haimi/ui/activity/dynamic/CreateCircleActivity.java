/*
 * Creates a circle from a chosen name, an avatar picture and a list of friends passed in by the
 * caller. create validates input, then runs a chain of asynchronous steps. First it loads the data
 * dictionary into App if that is empty. Next it uploads the picture to the path the dictionary
 * names. Finally it posts the circle with the uploaded file's path, the friends' ids and phones,
 * and the name. The create button stays disabled and loading is shown until a step fails or the
 * last one succeeds, which closes the screen.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.CreateCircleRequestObject;
import com.evlavik.haimi.model.request.CreateCircleRequestParam;
import com.evlavik.haimi.model.response.CreateCircleResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CreateCircleActivity extends BaseActivity {

    @Bind(R.id.ac_head_img)
    ImageView headImg;
    @Bind(R.id.ac_name_et)
    EditText nameEt;
    @Bind(R.id.ac_create_tv)
    TextView createTv;

    /**
     * Local file path of the chosen avatar, set only by onActivityResult. create refuses to
     * proceed while it is empty.
     */
    private String headPath;
    /**
     * Friends to add as members, read from the friends extra. createCircle turns them into the id
     * and phone lists.
     */
    private List<FriendListResponseParam> chooseFriend;

    @Override
    protected void getBundleExtras(Bundle extras) {
        chooseFriend = (List<FriendListResponseParam>) extras.getSerializable("friends");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @OnClick(R.id.ac_head_img)
    void chooseHead() {
        PictureUtils.chooseSinglePic(this);
    }

    @OnClick(R.id.ac_create_tv)
    void create() {
        String name = StringUtils.getEditString(nameEt);
        if (TextUtils.isEmpty(name)) {
            showToast("请输入圈子的名称");
            return;
        }
        if (StringUtils.isEmpty(headPath)) {
            showToast("请选择圈子头像");
            return;
        }
        createTv.setClickable(false);
        showLoading();
        // The dictionary is fetched only when App holds no entries, because saveImg needs its
        // GROUP_IMG value for the upload path.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            saveImg();
        }
    }

    private void requestDataIndex() {
        //字典
        BaseRequestObject indexRequest = new BaseRequestObject();
        httpTool.post(indexRequest, "http://203.0.113.1/haimi_interface/do?c=1026",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {
                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        // The map is cleared and rebuilt from the response's name and content
                        // pairs before saveImg runs, so the upload reads the fresh entries.
                        App.getDataIndex().clear();
                        for (DataIndexResponseParam dataIndexResponseParam : resp.getRecordList()) {
                            App.getDataIndex().put(dataIndexResponseParam.getName(),
                                    dataIndexResponseParam.getContent());
                        }
                        saveImg();
                    }

                    @Override
                    public void onError(String message) {
                        // A failure stops the chain here, so the button is re-enabled to allow
                        // another attempt.
                        createTv.setClickable(true);
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    private void saveImg() {
        // The upload call is made from a new thread rather than the calling one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OSSFileBean ossFileBean = new OSSFileBean();
                File file = new File(headPath);
                ossFileBean.setFile(file);
                //信息的地址
                String OSS_BBS_PATH = App.getDataIndex().get("GROUP_IMG");
                getOssInstence().upload(ossFileBean, OSS_BBS_PATH, new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> data) {
                        // Only one file was queued, so the first result holds the avatar's
                        // uploaded path.
                        createCircle(data.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String error) {
                        createTv.setClickable(true);
                        hideLoading();
                        showToast(error);
                    }
                });
            }
        }).start();
    }

    private void createCircle(String url) {
        CreateCircleRequestParam param = new CreateCircleRequestParam();
        param.setImgUrl(url);
        List<String> ids = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        // The two lists stay parallel: index i of ids and index i of phones both come from the ith
        // friend.
        for (FriendListResponseParam item : chooseFriend) {
            ids.add(item.getMemberId());
            phones.add(item.getPhone());
        }
        param.setMemberIds(ids);
        param.setPhones(phones);
        // The name is read from the field again at this point rather than passed along from
        // create.
        param.setName(StringUtils.getEditString(nameEt));

        CreateCircleRequestObject object = new CreateCircleRequestObject();
        object.setParam(param);

        httpTool.post(object, "http://203.0.113.1/haimi_interface/do?c=1023", new HttpTool.HttpCallBack<CreateCircleResponseObject>() {
            @Override
            public void onSuccess(CreateCircleResponseObject resp) {
                createTv.setClickable(true);
                showToast("创建成功");
                hideLoading();
                // Success ends the chain by closing the screen.
                finish();
            }

            @Override
            public void onError(String message) {
                createTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // picture selector result
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // When the picker compressed the image, the compressed file's path is
                        // used. Otherwise the original path is used.
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        // The preview is shown immediately, while the upload waits until create.
                        GlideUtils.circleImg(headImg, headPath);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
