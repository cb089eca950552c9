/*
 * Shows one song's details passed in the extras with a web page for it, and toggles its collection
 * flag with the server. initViewsAndEvents fills the text, labels the button from the initial
 * flag, configures the WebView and loads the page by songId. submitTv posts a request whose type
 * depends on the flag. On success it flips the flag, relabels the button and sets a result
 * carrying the new flag.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲详情
 */

public class SongDetailsActivity extends BaseActivity {

    @Bind(R.id.ad_option_lyt)
    LinearLayout optionLyt;
    @Bind(R.id.ad_title_tv)
    TextView titleTv;
    @Bind(R.id.ad_info_tv)
    TextView infoTv;
    @Bind(R.id.ad_submit_tv)
    TextView submitTv;
    @Bind(R.id.ad_web)
    WebView webView;

    /**
     * Current collected state; it starts from the extras, is flipped by each successful submit and
     * picks the request type in submitTv.
     */
    private boolean collection;
    private String songId;
    private String songName;
    //详情
    private String songInfo;
    //图片
    private String imgUrl;
    //歌手
    private String singerName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for absent keys, and getBoolean returns false, so a
        // missing flag starts as not collected.
        songId = extras.getString("songId");
        songName = extras.getString("songName");
        songInfo = extras.getString("songInfo");
        imgUrl = extras.getString("imgUrl");
        singerName = extras.getString("singerName");
        collection = extras.getBoolean("collection");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_details;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText(StringUtils.avoidNull(songName));
        infoTv.setText(StringUtils.avoidNull(songInfo));
        // Only the collected state changes the label here; otherwise the button keeps its initial
        // text.
        if (collection) {
            submitTv.setText("已添加");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The option bar and button are recoloured only after a page finishes loading, and
                // again each time a page finishes.
                optionLyt.setBackgroundColor(getResources().getColor(R.color.colorSongDetails));
                submitTv.setBackgroundResource(R.drawable.bg_ellipse_border_white);
            }
        });
        WebSettings settings = webView.getSettings();
        // Fits the page to the screen width and enables JavaScript, while setSupportZoom(false)
        // keeps zooming off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // The song id is substituted into the page path; a null songId is formatted as the text
        // null.
        webView.loadUrl(String.format("http://www.xiami.com/song/%s", songId));
    }

    @OnClick(R.id.ad_submit_tv)
    void submitTv() {
        // Blocks repeat taps until the request answers; each callback re-enables the button.
        submitTv.setClickable(false);
        if (collection) {
            // The type 1 request sends only the id in a one-element list; on success the flag
            // becomes false.
            SongRequestObject requestObject = new SongRequestObject();
            SongRequestParam param = new SongRequestParam();
            param.setType(1);
            List<String> ids = new ArrayList<>();
            ids.add(songId);
            param.setSongIds(ids);
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    submitTv.setClickable(true);
                    collection = false;
                    Intent intent = new Intent();
                    intent.putExtra("collection", collection);
                    // The result is set on each success, so the caller receives the latest flag
                    // whenever this screen finishes, even after several toggles.
                    setResult(RESULT_OK, intent);
                    submitTv.setText("添加");
                }

                @Override
                public void onError(String message) {
                    submitTv.setClickable(true);
                    showToast(message);
                }
            });
        } else {
            // The type 0 request carries the full song details from the extras; on success the
            // flag becomes true.
            SongRequestObject requestObject = new SongRequestObject();
            SongRequestParam param = new SongRequestParam();
            param.setType(0);
            param.setImgUrl(imgUrl);
            param.setSong(songName);
            param.setSongId(songId);
            param.setSingerName(singerName);
            param.setInfo(songInfo);
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    submitTv.setClickable(true);
                    collection = true;
                    Intent intent = new Intent();
                    intent.putExtra("collection", collection);
                    setResult(RESULT_OK, intent);
                    submitTv.setText("已添加");
                }

                @Override
                public void onError(String message) {
                    submitTv.setClickable(true);
                    showToast(message);
                }
            });
        }
    }
}
