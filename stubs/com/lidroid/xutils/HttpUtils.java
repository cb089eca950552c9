// Stand-in for xUtils' HttpUtils: send() makes the request with HttpURLConnection on a background
// thread and answers on the main thread. The scheme, host and port of the URL are replaced by the
// app's "haimi.api.host" setting (HttpTool.resolve), so the music service calls reach this machine.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.evlavik.haimi.utils.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The params argument is ignored in this stub, unlike xUtils, which adds the parameters a
     * RequestParams holds to the request, so only what the URL itself carries is sent.
     */
    public void send(final HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final String target = encode(HttpTool.resolve(url));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                    try {
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(30000);
                        conn.setRequestMethod(method.name());
                        final int code = conn.getResponseCode();
                        if (code / 100 != 2) {
                            fail(callBack, new HttpException("HTTP " + code));
                            return;
                        }
                        final String body = HttpTool.readAll(conn.getInputStream());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(new ResponseInfo<>(code, body));
                            }
                        });
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    fail(callBack, new HttpException(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private void fail(final RequestCallBack<String> callBack, final HttpException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    /** Percent-encodes (as UTF-8) the characters that may not stand in a URL, e.g. a typed search word. */
    private static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < url.length(); ) {
                int cp = url.codePointAt(i);
                int len = Character.charCount(cp);
                if (cp > 0x20 && cp < 0x7f && "\"<>\\^`{|}".indexOf(cp) < 0) {
                    sb.append((char) cp);
                } else {
                    for (byte b : url.substring(i, i + len).getBytes("UTF-8")) {
                        sb.append(String.format("%%%02X", b & 0xff));
                    }
                }
                i += len;
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
