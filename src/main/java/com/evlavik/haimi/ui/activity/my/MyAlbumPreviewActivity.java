/*
 * Full-screen swipeable viewer for the album list passed in the bundle, with a title-bar action
 * that marks or unmarks the shown photo as the background wall. initViewsAndEvents relies on
 * getBundleExtras having filled imageUrls and currentPosition; it builds one PhotoView per image
 * and serves them from a PagerAdapter. onPageSelected keeps the counter and the action label in
 * step with the page. option and submitBg send the toggle and then update the entry's cached isBg
 * flag. Tapping a photo closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.SettingBgRequestObject;
import com.evlavik.haimi.model.request.SettingBgRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyAlbumPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PhotoViewAttacher.OnPhotoTapListener {

    @Bind(R.id.gallery)
    ViewPager gallery;
    /**
     * Entries shown in the pager; each entry's isBg is updated in place after a successful toggle.
     */
    private ArrayList<MemberAlbumResponseParam> imageUrls;
    /**
     * One prebuilt PhotoView per entry, in the same order as imageUrls; the pager reuses these
     * instead of creating views.
     */
    private List<PhotoView> imgViews;
    private int currentPosition;
    @Bind(R.id.index_text)
    TextView indexText;

    @Bind(R.id.title_right)
    TextView optionsTv;

    /**
     * Index of the page whose toggle is in flight, saved so the callback updates that entry even
     * if the user has swiped away.
     */
    private int position;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        imageUrls = (ArrayList<MemberAlbumResponseParam>) bundle.getSerializable("imgs");
        currentPosition = bundle.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_photo_view;
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void initViewsAndEvents() {
        // With nothing to show, the screen closes at once.
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
            return;
        }
        // The counter starts at 1/N, and onPageSelected rewrites it as pages change.
        indexText.setText(String.format("%d/%d", 1, imageUrls.size()));
        imgViews = new ArrayList<PhotoView>(imageUrls.size());
        for (MemberAlbumResponseParam url : imageUrls) {
            PhotoView img = new PhotoView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(layoutParams);
            GlideUtils.showImgInside(img, url.getImgUrl());
            img.setOnPhotoTapListener(this);
            imgViews.add(img);
        }
        // The adapter adds the prebuilt view for a page and removes it when the pager drops it;
        // the view itself is the page key, so isViewFromObject compares references.
        gallery.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls == null ? 0 : imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView view = imgViews.get(position);
                container.addView(view);
                return view;
            }
        });
        gallery.addOnPageChangeListener(this);
        // A position of -1 hides the counter and skips both the jump to a page and the initial
        // label.
        if (currentPosition == -1) {
            indexText.setVisibility(View.GONE);
        } else {
            indexText.setVisibility(View.VISIBLE);
            gallery.setCurrentItem(currentPosition);
            // An isBg of "0" labels the action as setting the background wall; any other value
            // labels it as cancelling.
            if (TextUtils.equals(imageUrls.get(currentPosition).getIsBg(), "0")) {
                optionsTv.setText("设置背景墙");
            } else {
                optionsTv.setText("取消背景墙");
            }
        }
        optionsTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses position + 1 for a 1-based counter, so the third page of 5 shows 3/5.
        indexText.setText(String.format("%d/%d", (position + 1), imgViews.size()));
        if (TextUtils.equals(imageUrls.get(position).getIsBg(), "0")) {
            optionsTv.setText("设置背景墙");
        } else {
            optionsTv.setText("取消背景墙");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Any tap on a photo closes the viewer.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @OnClick(R.id.title_right)
    void option() {
        position = gallery.getCurrentItem();
        // Stays unclickable until submitBg's callback re-enables it, so taps don't stack up while
        // a toggle is in flight.
        optionsTv.setClickable(false);
        // Sends the opposite flag: "0" becomes "1", and any other value becomes "0".
        if (TextUtils.equals(imageUrls.get(position).getIsBg(), "0")) {
            submitBg("1", imageUrls.get(position).getImgId());
        } else {
            submitBg("0", imageUrls.get(position).getImgId());
        }
    }

    private void submitBg(final String isBg, String imgId) {
        SettingBgRequestParam param = new SettingBgRequestParam();
        param.setImgId(imgId);
        param.setIsBg(isBg);
        SettingBgRequestObject requestObject = new SettingBgRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1093", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                optionsTv.setClickable(true);
                // The cached flag changes only after the server accepts it. The label is redrawn
                // only if the toggled page is still showing; otherwise onPageSelected reads the
                // updated flag when the user returns to that page.
                imageUrls.get(position).setIsBg(isBg);
                if (gallery.getCurrentItem() == position) {
                    if (TextUtils.equals(imageUrls.get(position).getIsBg(), "0")) {
                        optionsTv.setText("设置背景墙");
                    } else {
                        optionsTv.setText("取消背景墙");
                    }
                }
            }

            @Override
            public void onError(String message) {
                // On failure the cached flag is left as it was, so the label still matches it.
                hideLoading();
                optionsTv.setClickable(true);
                showToast(message);
            }
        });
    }

}
