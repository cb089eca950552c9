/*
 * Shows a purchase confirmation built from the extras that OnlineBookActivity sends after a
 * completed payment, together with a short list of venues. Once the location tool reports a
 * position, requestStronghold asks for up to four venues of the same shop type near that point. It
 * appends the results to the list shared by the adapter and the item-click handler. The share
 * action pre-fills a text message with the shop name, order ID and code. The QR action builds a
 * dialog once that shows the code as an image.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.StrongholdListRequestObject;
import com.evlavik.haimi.model.request.StrongholdListRequestParam;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.QRCodeTool;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.aps_address_list)
    ListView addressList;
    @Bind(R.id.as_name_tv)
    TextView shopNameTv;
    @Bind(R.id.as_code_tv)
    TextView codeTv;
    @Bind(R.id.as_return_tv)
    TextView returnTv;
    /**
     * These fields are filled from the extras before initViewsAndEvents runs and are then read by
     * the share message, the QR dialog and the venue request.
     */
    private String shopName, code;
    private float money;
    private String shopType, orderId;
    /**
     * The same list instance is held by the adapter, filled by requestStronghold and indexed by
     * the item-click handler, so it must be changed in place and never reassigned.
     */
    private List<StrongholdListResponseParam> strongholds;
    private BasicAdapter<StrongholdListResponseParam> mAdapter;
    private Dialog qrCodeDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        shopName = extras.getString("shopName");
        code = extras.getString("code");
        shopType = extras.getString("shopType");
        // Bundle.getFloat returns 0 when the key is missing, so an absent amount shows as 0.0.
        money = extras.getFloat("money");
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViewsAndEvents() {
        shopNameTv.setText(shopName);
        codeTv.setText(code);
        // The float is joined with Java's default formatting, so an amount of 5 shows as "5.0"
        // between the fixed text.
        returnTv.setText("消费成功后您将获得" + money + "嗨币");
        addressList.setFocusable(false);
        strongholds = new ArrayList<>();
        mAdapter = new BasicAdapter<StrongholdListResponseParam>(this, strongholds, R.layout.item_invite_stronghold) {
            @Override
            protected void render(ViewHolder holder, StrongholdListResponseParam item, int position) {
                ImageView headImg = (ImageView) holder.getSubView(R.id.is_head_img);
                RatingBar scoreBar = (RatingBar) holder.getSubView(R.id.is_score_bar);
                // An empty image URL shows the default image resource instead of loading from the
                // network.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(headImg, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(headImg, item.getImgUrl());
                }
                scoreBar.setRating(item.getScore());
                holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                holder.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress()));
                // The formatted distance and the location text are joined with no separator
                // between them.
                holder.setText(R.id.is_distance_tv, NumberFormatTool.numberFormat(item.getDistance()) + StringUtils.avoidNull(item.getLocationAddr()));
                holder.setText(R.id.is_hot_tv, item.getSaleNum() + "人消费");
                holder.setText(R.id.is_shop_type_tv, StringUtils.avoidNull(item.getShopType()));
                // The shop type selects the background and text color of its label from three
                // known values; any other type, or none, gets the main style.
                if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "KTV")) {
                    holder.setBackgroundImage(R.id.is_shop_type_tv, R.drawable.bg_corner_border_ktv);
                    holder.setTextColor(R.id.is_shop_type_tv, R.color.colorKtv);
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "酒吧")) {
                    holder.setBackgroundImage(R.id.is_shop_type_tv, R.drawable.bg_corner_border_bar);
                    holder.setTextColor(R.id.is_shop_type_tv, R.color.colorBar);
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "清吧")) {
                    holder.setBackgroundImage(R.id.is_shop_type_tv, R.drawable.bg_corner_border_qbar);
                    holder.setTextColor(R.id.is_shop_type_tv, R.color.colorQBar);
                } else {
                    holder.setBackgroundImage(R.id.is_shop_type_tv, R.drawable.bg_corner_border_main);
                    holder.setTextColor(R.id.is_shop_type_tv, R.color.colorMain);
                }
                // When a venue has no good info, a fixed placeholder text is shown in place of the
                // good's name.
                if (item.getGoodInfo() != null) {
                    holder.setText(R.id.is_good_info, StringUtils.avoidNull(item.getGoodInfo().goodName));
                } else {
                    holder.setText(R.id.is_good_info, "暂无优惠活动");
                }
            }
        };
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into strongholds, which matches
                // because the list has no header rows added here.
                bundle.putString("shopId", strongholds.get(position).getShopId());
                go(StrongholdDetailsActivity.class, bundle);
            }
        });
        addressList.setAdapter(mAdapter);
        // The venue request waits for a location fix; until the callback arrives, the list stays
        // empty.
        BaiduLocationTool baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                requestStronghold(location.getLatitude(), location.getLongitude());
            }
        });
    }

    private void requestStronghold(double lat, double lon) {
        StrongholdListRequestParam param = new StrongholdListRequestParam();
        StrongholdListRequestObject requestObject = new StrongholdListRequestObject();
        param.setLat(lat);
        param.setLon(lon);
        param.setShopType(shopType);
        requestObject.setParam(param);
        PaginationBaseObject page = new PaginationBaseObject();
        // Four rows per page limits the list to at most four venues; the page number is left at
        // the pagination object's default.
        page.setRows(4);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1019", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                // A null or empty record list leaves the list untouched. Otherwise the records are
                // appended and the adapter is told to redraw.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    strongholds.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.as_share_tv)
    void share() {
        // ACTION_SENDTO with a bare "smsto:" URI opens a message composer with no recipient, and
        // the "sms_body" extra pre-fills its text.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:"));//设置数据使用URI的方式
        sendIntent.putExtra("sms_body", "【嗨迷】" + shopName + "商家订单为" + orderId + "，消费劵码为" + code + "，请在结账时出示");
        startActivity(sendIntent);
    }

    @OnClick(R.id.as_qr_code_img)
    void showQrCode() {
        // The dialog is built on the first tap only, so the QR image is generated once per
        // activity and later taps just show it again.
        if (qrCodeDialog == null) {
            qrCodeDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            qrCodeDialog.setContentView(R.layout.dialog_qr_code);
            qrCodeDialog.setCanceledOnTouchOutside(false);
            ImageButton cancelImg = (ImageButton) qrCodeDialog.findViewById(R.id.close_img);
            ImageView codeImg = (ImageView) qrCodeDialog.findViewById(R.id.code_img);
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrCodeDialog.dismiss();
                }
            });
            // The code is rendered as an 800 by 800 image. On success the bitmap is decoded from
            // QRCodeTool.USER_SCAN_CODE_FILE, which means the tool's output is read back from that
            // path. On failure the image view keeps its layout content.
            boolean success = QRCodeTool.createQRImage(code, 800, 800, null);
            if (success) {
                codeImg.setImageBitmap(BitmapFactory.decodeFile(QRCodeTool.USER_SCAN_CODE_FILE));
            }
        }
        qrCodeDialog.show();
    }
}
