/*
 * Shows a single picture, lets the user replace it through the picture picker, and returns the
 * chosen path to the caller. picPath is the shared state: the "path" extra seeds it,
 * onActivityResult overwrites it when a pick comes back, and complete reads it.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ChooseLicenseActivity extends BaseActivity {

    @Bind(R.id.al_img)
    ImageView img;
    @Bind(R.id.title_right)
    TextView addTv;

    private String picPath;

    @Override
    protected void getBundleExtras(Bundle extras) {
        picPath = extras.getString("path");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_license;
    }

    @Override
    protected void initViewsAndEvents() {
        addTv.setText("添加");
        addTv.setVisibility(View.VISIBLE);

        // With no incoming path the image view keeps whatever the layout gives it.
        if (!StringUtils.isEmpty(picPath))
            GlideUtils.showImg(img, picPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled pick keeps the previous picPath.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (null != selectList && selectList.size() > 0) {
                        // Only the first selected item is used, and its compressed path is
                        // preferred when the picker compressed it.
                        LocalMedia media = selectList.get(0);
                        if (media.isCompressed()) {
                            picPath = media.getCompressPath();
                        } else {
                            picPath = media.getPath();
                        }
                        GlideUtils.showImg(img, picPath);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.title_right)
    void addPic() {
        PictureUtils.chooseSinglePic(this);
    }

    @OnClick(R.id.al_complete_tv)
    void complete() {
        // A path is required, either passed in or picked; an unchanged incoming path is returned
        // as is.
        if (StringUtils.isEmpty(picPath)) {
            showToast("请选择图片");
            return;
        }
        Intent intent = new Intent();
        // The result uses the same "path" key that the activity reads on entry.
        intent.putExtra("path", picPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
