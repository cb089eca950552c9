/*
 * Shows one service's details: a goods id from the launch bundle drives a detail request, and the
 * reply fills a header description, the price text and a vertical list of images. The adapter is
 * built over the same pics list that the success callback appends to, so notifyDataSetChanged
 * makes new URLs appear. The order click forwards the loaded record to the booking screen and does
 * nothing while info is still null.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.ServiceDetailsRequestObject;
import com.evlavik.haimi.model.request.ServiceDetailsRequestParam;
import com.evlavik.haimi.model.response.ServiceDetailsResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsActivity extends BaseActivity {

    @Bind(R.id.ad_pic_list)
    RecyclerView picList;
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;


    private RequestOptions options;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    private TextView contentTv;

    /**
     * Stays null until the detail request succeeds, which is what gates order().
     */
    private ServiceListResponseParam info;
    /**
     * Backing list handed to the adapter; it must be filled in place, never replaced.
     */
    private List<String> pics;//图片



    private String goodId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        goodId = extras.getString("goodId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Created before the adapter because the adapter is given this exact list instance.
        pics = new ArrayList<>();
        //占位图设置及图片圆角设置
        options = new RequestOptions()
                .centerCrop()

                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .transform(new GlideRoundTransform(3));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_details_img,pics){
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.idi_img);
                // Tagging the view with its URL lets the async callback detect that a recycled
                // view has since been bound to a different item.
                img.setTag(R.id.idi_img, item);
                Glide.with(App.getInst())
                        .asBitmap()
                        .load(item)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Reference comparison works because the tag is the same String
                                // object passed to load; a rebound view carries another object, so
                                // the stale bitmap is dropped.
                                if (img.getTag(R.id.idi_img) != item) {
                                    return;
                                }
                                int bWidth = bitmap.getWidth();
                                int bHeight = bitmap.getHeight();
                                // Images are scaled to a fixed 320dp width with height following
                                // the bitmap's aspect ratio.
                                int width = WindowUtils.dp2px(320);
                                Log.e("====",bWidth+" "+bHeight+" "+width);
                                // Multiplying before dividing keeps integer precision, e.g. width
                                // 960px with a 640x480 bitmap gives 960*480/640 = 720.
                                int height = width * bHeight/bWidth;
                                android.view.ViewGroup.LayoutParams para = img.getLayoutParams();
                                para.height = height ;
                                img.setLayoutParams(para);
                                if(null != img){
                                    img.setImageBitmap(bitmap);
                                }

                            }
                        });


            }
        };
        // The header is inflated without a parent, and its text view is kept so the request
        // callback can fill it later.
        View headerView = getLayoutInflater().inflate(R.layout.header_service_details,null);
        contentTv = headerView.findViewById(R.id.hd_content_tv);

        // The header takes the first adapter position, so the images follow the description.
        mAdapter.addHeaderView(headerView);


        picList.setLayoutManager(new LinearLayoutManager(this));
        picList.setAdapter(mAdapter);

        requestDetails();

    }

    private void requestDetails(){
        ServiceDetailsRequestObject requestObject = new ServiceDetailsRequestObject();
        ServiceDetailsRequestParam param = new ServiceDetailsRequestParam();
        param.setGoodId(goodId);
        requestObject.setParam(param);
        // Each callback hides the loader, so it is dismissed on both success and error.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1042", new HttpTool.HttpCallBack<ServiceDetailsResponseObject>() {
            @Override
            public void onSuccess(ServiceDetailsResponseObject resp) {
                hideLoading();
                info = resp.getRecord();
                contentTv.setText(StringUtils.avoidNull(info.getInfo()));
                moneyTv.setText(NumberFormatTool.floatFormat(info.getGold()));
                // Images are appended only when the record has a non-empty list; otherwise only
                // the header text and price change.
                if(info.getImgList()!=null&&info.getImgList().size()>0){
                    pics.addAll(resp.getRecord().getImgList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


    @OnClick(R.id.ad_order_tv)
    void order(){
        if(info!=null) {
            Bundle bundle = new Bundle();
            // The whole record travels to the booking screen as a Serializable under the key
            // "info".
            bundle.putSerializable("info",info);
            go(OnlineBookActivity.class,bundle);
        }
    }

}
