// Stand-in for xUtils' RequestParams: query parameters that HttpUtils.send appends to the URL.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> query = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        query.add(new String[]{name, value});
    }

    /** The URL with the parameters appended, in the order they were added. */
    public String appendTo(String url) {
        StringBuilder sb = new StringBuilder(url);
        try {
            for (String[] p : query) {
                sb.append(sb.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
