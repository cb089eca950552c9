/*
 * Each uploadFileList call starts its own thread, which sends the files one at a time through
 * send. It collects each returned path with the file's type into a list in input order. The first
 * exception stops the loop, skips the remaining files, and reports a fixed failure message. So the
 * callback gets exactly one call, onSuccess or onFailure, posted to the main thread.
 */
package com.evlavik.haimi.utils.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.utils.http.HttpTool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Uploads files, one after another, into a folder of the file store behind the API server
 * (POST /upload?folder=..&name=.., the file as the body; the answer names the path it is served
 * at). The results, in the order of the files, or the first failure, reach the callback on the
 * main thread.
 */
public class OSSUploadFile {

    /**
     * onSuccess receives one entry per input file, in input order.
     */
    public interface OSSResultCallback {
        void onSuccess(LinkedList<OSSFileResultBean> list);

        void onFailure(String errorMsg);
    }

    /**
     * Main-looper handler, so callback methods run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OSSUploadFile(Context context) {
    }

    /**
     * Wraps the file in a one-element list, so onSuccess gets a list with one entry.
     */
    public void upload(OSSFileBean file, String folder, OSSResultCallback callback) {
        uploadFileList(Collections.singletonList(file), folder, callback);
    }

    /**
     * The list is read on the background thread; an empty list leads straight to onSuccess with an
     * empty result.
     */
    public void uploadFileList(final List<OSSFileBean> files, final String folder, final OSSResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedList<OSSFileResultBean> results = new LinkedList<>();
                try {
                    for (OSSFileBean file : files) {
                        OSSFileResultBean result = new OSSFileResultBean();
                        result.setFilePath(send(file, folder));
                        result.setType(file.getType());
                        results.add(result);
                    }
                } catch (IOException | RuntimeException e) {
                    // Any failure gives the same message; the server's errorMsg and the exception
                    // details are not passed on.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure("上传失败，请稍后重试");
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(results);
                    }
                });
            }
        }).start();
    }

    private static String send(OSSFileBean file, String folder) throws IOException {
        // "oss" is only a placeholder host; resolve swaps in the configured host. Both query
        // values are URL-encoded: folder "img" and file "a b.png" give
        // "/upload?folder=img&name=a+b.png". A null folder becomes the text "null".
        String url = HttpTool.resolve("http://oss/upload?folder=" + URLEncoder.encode(String.valueOf(folder), "UTF-8")
                + "&name=" + URLEncoder.encode(file.getFile().getName(), "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The body is the file's raw bytes. No memberId header is added here, unlike
            // HttpTool's requests.
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            // A missing file throws FileNotFoundException, an IOException, so the whole batch
            // fails.
            InputStream in = new FileInputStream(file.getFile());
            try {
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // A body that is not a JSON object makes this parse, or the getString calls after it,
            // throw a RuntimeException. The caller catches it as a failure.
            JSONObject json = JSON.parseObject(HttpTool.readAll(conn.getInputStream()));
            if (!HttpTool.SUCCESS.equals(json.getString("errorCode"))) {
                throw new IOException(json.getString("errorMsg"));
            }
            // filePath is returned as given, so an answer without it yields a result with a null
            // path.
            return json.getString("filePath");
        } finally {
            conn.disconnect();
        }
    }
}
