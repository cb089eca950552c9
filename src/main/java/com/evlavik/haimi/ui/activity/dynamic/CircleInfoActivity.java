/*
 * Shows one circle's details and lets the user open the creator's profile, manage members, invite
 * friends, or leave or dissolve the circle. Loading starts with a location fix, whose coordinates
 * go to requestInfo together with groupId. Its success callback stores the record in info and
 * fills the views. Every click handler does nothing until info is set. Member management and
 * invitation are started for a result, and RESULT_OK from either repeats the locate-and-load
 * cycle. Leaving or dissolving ends with RESULT_OK and closes the screen.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CircleInfoRequestObject;
import com.evlavik.haimi.model.request.CircleInfoRequestParam;
import com.evlavik.haimi.model.request.ExitCircleRequestObject;
import com.evlavik.haimi.model.request.ExitCircleRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CircleInfoResponseObject;
import com.evlavik.haimi.model.response.CircleInfoResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.io.Serializable;

public class CircleInfoActivity extends BaseActivity {
    @Bind(R.id.ai_head_Img)
    ImageView headImg;
    @Bind(R.id.ai_name_tv)
    TextView nameTv;
    @Bind(R.id.ai_create_name_tv)
    TextView createNameTv;
    @Bind(R.id.ai_member_num_tv)
    TextView memberNumTv;
    @Bind(R.id.ai_member_tv)
    TextView memberTv;
    @Bind(R.id.ai_exit_tv)
    TextView exitTv;

    /**
     * True when the caller says the user created this circle. It selects dissolve over leave and
     * is passed on to the member screen.
     */
    private boolean creator;
    private String groupId;
    /**
     * The last loaded circle record. It stays null until the first successful load, and the click
     * handlers do nothing while it is null.
     */
    private CircleInfoResponseParam info;
    /**
     * Kept in a field so onActivityResult can request a new location fix when it reloads.
     */
    private BaiduLocationTool baiduLocationTool;

    @Override
    protected void getBundleExtras(Bundle extras) {
        groupId = extras.getString("groupId");
        // getBoolean returns false when "create" is missing, so the screen then behaves as for a
        // non-creator.
        creator = extras.getBoolean("create");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // The label matches the request exitCircle will send: dissolve for the creator, leave for
        // everyone else.
        if (creator) {
            exitTv.setText("解散圈子");
        } else {
            exitTv.setText("退出圈子");
        }
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                requestInfo(location.getLatitude(), location.getLongitude());
            }
        });
    }

    private void requestInfo(double lat, double lon) {
        CircleInfoRequestObject object = new CircleInfoRequestObject();
        CircleInfoRequestParam param = new CircleInfoRequestParam();
        param.setGroupId(groupId);
        param.setLat(lat);
        param.setLon(lon);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.26/haimi_interface/do?c=1032", new HttpTool.HttpCallBack<CircleInfoResponseObject>() {
            @Override
            public void onSuccess(CircleInfoResponseObject resp) {
                hideLoading();
                info = resp.getRecord();
                // Without an image URL, the head image keeps whatever the layout set. With a URL,
                // the default head is passed as placeholder.
                if (!StringUtils.isEmpty(info.getImgUrl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_default_head, info.getImgUrl());
                }
                nameTv.setText(StringUtils.avoidNull(info.getName()));
                createNameTv.setText(StringUtils.avoidNull(info.getCreateName()));
                // Member names are joined with commas and the trailing comma is cut off. For
                // example, [A, B] builds "A,B," and shows "A,B". An empty list clears memberTv,
                // including after a reload.
                if (info.getMemberArr() != null && info.getMemberArr().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (String item : info.getMemberArr()) {
                        builder.append(item).append(",");
                    }
                    memberTv.setText(builder.substring(0, builder.length() - 1));
                } else {
                    memberTv.setText("");
                }

                // The count is the server's memberNum; for example, 5 shows as 成员(5).
                memberNumTv.setText("成员(" + info.getMemberNum() + ")");
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.ai_create_name_tv)
    void creatorInfo() {
        if (info != null) {
            Bundle bundle = new Bundle();
            // Opens MemberDetailActivity for the creator's member id.
            bundle.putString("memberId",info.getCreateMemberId());
            go(MemberDetailActivity.class,bundle);
        }

    }

    @OnClick(R.id.ai_member_tv)
    void memberOption() {
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupId);
            bundle.putSerializable("member", (Serializable) info.getMemberList());
            bundle.putBoolean("create", creator);
            // Request code 0x30 marks this call so that onActivityResult reloads when the member
            // screen returns RESULT_OK.
            goForResult(CircleMemberActivity.class, bundle, 0x30);
        }
    }

    @OnClick(R.id.ai_invite_tv)
    void invite() {
        if (info != null) {
            Bundle bundle = new Bundle();
            // type 1 puts ChooseFriendActivity in invite mode. createId and the member list let it
            // lock the creator and the current members.
            bundle.putInt("type", 1);
            bundle.putString("groupId", groupId);
            bundle.putString("createId", info.getCreateMemberId());
            bundle.putSerializable("member", (Serializable) info.getMemberList());
            goForResult(ChooseFriendActivity.class, bundle, 0x40);
        }
    }

    @OnClick(R.id.ai_exit_tv)
    void exitCircle() {
        if (info != null) {
            // Both branches build the same confirm dialog; only the message and the exitGroup
            // argument differ, 1 for the creator and 0 for others.
            if (creator) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示").setMessage("您确定要解散嗨圈")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed first, so the loading indicator shown by
                        // exitGroup replaces it.
                        exitGroup(1);
                    }
                }).create().show();


            } else {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示").setMessage("您确定要退出嗨圈")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        exitGroup(0);
                    }
                }).create().show();
            }
        }
    }

    // type 0 leaves the circle, any other value dissolves it
    private void exitGroup(final int type) {
        ExitCircleRequestParam param = new ExitCircleRequestParam();
        param.setGroupId(groupId);
        ExitCircleRequestObject object = new ExitCircleRequestObject();
        object.setParam(param);
        String url;
        // The endpoint is chosen from type; the request body carries only groupId in either case.
        if (type == 0) {
            url = "http://203.0.113.26/haimi_interface/do?c=1031";
        } else {
            url = "http://203.0.113.26/haimi_interface/do?c=1033";
        }
        showLoading();
        // The exit view stays disabled until one of the callbacks answers, so a second tap can't
        // send a duplicate request.
        exitTv.setClickable(false);
        httpTool.post(object, url, new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                exitTv.setClickable(true);
                if (type == 0) {
                    showToast("已退出");
                } else {
                    showToast("已解散");
                }

                // RESULT_OK tells the opener that the circle was left or dissolved before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                exitTv.setClickable(true);
                showToast(message);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the member screen (0x30) or the friend chooser (0x40) triggers a
        // reload; any other result keeps the current views.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x30 || requestCode == 0x40) {
                showLoading();
                // A fresh fix is taken because requestInfo needs coordinates and the earlier ones
                // were not stored.
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        requestInfo(location.getLatitude(), location.getLongitude());
                    }
                });
            }
        }
    }
}
