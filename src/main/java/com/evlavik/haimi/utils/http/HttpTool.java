/*
 * Each post call serializes the request, then hands the HTTP round trip to a shared thread pool.
 * There the answer is read, parsed once as a plain JSONObject to check errorCode and errorMsg, and
 * once into the callback's type argument. Exactly one of onSuccess or onError is then posted to
 * the main thread. resolve and readAll are public static, so other code can reuse the same host
 * rewriting and body reading.
 */
package com.evlavik.haimi.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.base.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request object as JSON, with the signed-in member's id in the "memberId" header, and
 * hands the answer, parsed into the callback's type argument, to the callback on the main thread.
 * An answer whose errorCode is not "0" goes to onError with its errorMsg.
 *
 * The system property "haimi.api.host" (default http://127.0.0.1:8080) replaces the scheme, host
 * and port of every URL, so the URLs in the code stay as written.
 */
public class HttpTool {

    public static final String HOST_PROPERTY = "haimi.api.host";
    public static final String SUCCESS = "0";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    /**
     * One cached pool is shared by every HttpTool instance; it creates threads as needed and
     * reuses idle ones, so several requests can run at once and their callbacks may arrive in any
     * order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so both callback methods run on the UI thread whichever pool
     * thread finished the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Callers must pass an anonymous subclass with a concrete type argument, such as new
     * HttpCallBack<Foo>() {...}, because post reads T from the generic superclass.
     */
    public static abstract class HttpCallBack<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(String message);
    }

    /** The URL with its scheme, host and port replaced by the "haimi.api.host" setting. */
    public static String resolve(String url) {
        String host = System.getProperty(HOST_PROPERTY, "http://127.0.0.1:8080");
        int start = url.indexOf("://");
        int path = url.indexOf('/', start < 0 ? 0 : start + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }

    public <T> void post(final Object request, final String url, final HttpCallBack<T> callBack) {
        // When the callback's superclass is not parameterized, this cast throws ClassCastException
        // on the caller's thread, before anything is sent.
        final Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                // Connection failures, timeouts and non-200 statuses all surface as IOException
                // and become the generic network message.
                try {
                    body = send(resolve(url), JSON.toJSONString(request));
                } catch (IOException e) {
                    deliverError(callBack, NETWORK_ERROR);
                    return;
                }
                final JSONObject json;
                final T result;
                // A body that is not valid JSON, or that does not fit T, throws a RuntimeException
                // here, which is reported like a network failure.
                try {
                    json = JSON.parseObject(body);
                    result = JSON.parseObject(body, type);
                } catch (RuntimeException e) {
                    deliverError(callBack, NETWORK_ERROR);
                    return;
                }
                // errorCode is compared as a string, so a missing errorCode counts as failure too.
                if (json == null || !SUCCESS.equals(json.getString("errorCode"))) {
                    String message = json == null ? null : json.getString("errorMsg");
                    // The server's errorMsg is shown when present; otherwise the generic message
                    // is used.
                    deliverError(callBack, message == null ? NETWORK_ERROR : message);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Posting keeps onError on the main thread, the same as onSuccess.
     */
    private void deliverError(final HttpCallBack<?> callBack, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(message);
            }
        });
    }

    private static String send(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 s to connect and 30 s to read; going past either throws an IOException subclass.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The memberId header is sent only while App.getUser_2() returns a user.
            if (App.getUser_2() != null) {
                conn.setRequestProperty("memberId", App.getUser_2().getMemberId());
            }
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success; any other status, including other 2xx codes, throws
            // without reading the error body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return readAll(conn.getInputStream());
        } finally {
            // Disconnecting in finally releases the connection on both the success and the
            // exception path.
            conn.disconnect();
        }
    }

    /**
     * Copies the stream in 8 KB chunks until read returns 0 or less, closes it, and decodes the
     * collected bytes as UTF-8.
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
