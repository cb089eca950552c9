/*
 * getBundleExtras stores the three extras. initViewsAndEvents sets the title only when one was
 * given and picks the loading call by showType.
 */
package com.evlavik.haimi.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * Shows `content` under `title`: the HTML itself when `showType` is 0, the page at that URL when
 * it is 1.
 */
public class WebActivity extends BaseActivity {

    private String title;
    private int showType;
    private String content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        // A missing showType reads as 0, so inline HTML is the default case.
        showType = extras.getInt("showType");
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewsAndEvents() {
        if (title != null) {
            setCustomTitle(title);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        // With a plain WebViewClient set, links that are followed load inside this WebView and are
        // not handed to another app.
        webView.setWebViewClient(new WebViewClient());
        if (showType == 1) {
            webView.loadUrl(StringUtils.avoidNull(content));
        } else {
            // With a null base URL, relative links and resource paths in the HTML have no page
            // address to resolve against.
            webView.loadDataWithBaseURL(null, StringUtils.avoidNull(content), "text/html", "utf-8", null);
        }
    }
}
