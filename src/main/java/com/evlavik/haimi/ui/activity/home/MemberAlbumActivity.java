/*
 * Displays the photo URLs passed in the launch bundle as a three-column grid and opens a picture
 * preview at the tapped index. The adapter is built directly over pics, so the list it shows and
 * the list handed to the preview are the same object.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class MemberAlbumActivity extends BaseActivity {

    @Bind(R.id.aa_pic_list)
    RecyclerView picList;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private List<String> pics;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "album" extra yields null, which is replaced by an empty list so the adapter
        // always gets a non-null list.
        pics = (List<String>) extras.getSerializable("album");
        if (pics==null){
            pics = new ArrayList<>();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_album;
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_album,pics) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.id_pic);
                ImageView deleteImg = helper.getView(R.id.id_delete_img);

                GlideUtils.showImg(img,R.mipmap.default_img,item);
                // The item layout has a delete icon; this grid hides it in every cell, so the
                // album is view-only.
                deleteImg.setVisibility(View.GONE);
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole list is sent with the tapped index, e.g. tapping the fifth cell sends
                // position 4 so the preview opens on that photo.
                bundle.putSerializable("imgs", (Serializable) pics);
                bundle.putInt("position", position);
                go(PicturePreviewActivity.class, bundle);
            }
        });

        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picList.setAdapter(mAdapter);
    }
}
