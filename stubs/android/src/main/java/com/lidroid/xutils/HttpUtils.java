// Replacement of xUtils 2 (com.lidroid.xutils) for this project: real HTTP through HttpURLConnection on a
// background thread, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int connTimeout;
    /** Kept like xUtils, which caches only GET answers; this project sends POST only, so nothing is cached. */
    private long currentRequestExpiry = 60 * 1000;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentRequestExpiry = currRequestExpiry;
        return this;
    }

    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>();
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String fullUrl = url;
                    String query = encode(params == null ? null : params.getQueryStringParams());
                    if (method == HttpMethod.GET) {
                        query = join(query, encode(params == null ? null : params.getBodyParams()));
                    }
                    if (query.length() > 0) {
                        fullUrl += (url.contains("?") ? "&" : "?") + query;
                    }
                    HttpURLConnection conn = open(fullUrl);
                    conn.setRequestMethod(method.name());
                    if (method == HttpMethod.POST) {
                        writeBody(conn, params, handler, callBack);
                    }
                    int code = conn.getResponseCode();
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    copy(in, bytes, conn.getContentLength(), handler, callBack);
                    String reason = conn.getResponseMessage();
                    conn.disconnect();
                    if (code >= 300) {
                        fail(handler, callBack, new HttpException(code, reason), reason);
                        return;
                    }
                    String text = new String(bytes.toByteArray(), "UTF-8");
                    deliver(handler, callBack, text, code);
                } catch (Exception e) {
                    fail(handler, callBack, new HttpException(e.toString(), e), e.getMessage());
                }
            }
        });
        return handler;
    }

    public HttpHandler<File> download(final String url, final String target, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>();
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        String reason = conn.getResponseMessage();
                        conn.disconnect();
                        fail(handler, callBack, new HttpException(code, reason), reason);
                        return;
                    }
                    File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(conn.getInputStream(), out, conn.getContentLength(), handler, callBack);
                    } finally {
                        out.close();
                        conn.disconnect();
                    }
                    deliver(handler, callBack, file, code);
                } catch (Exception e) {
                    fail(handler, callBack, new HttpException(e.toString(), e), e.getMessage());
                }
            }
        });
        return handler;
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connTimeout);
        conn.setReadTimeout(connTimeout);
        return conn;
    }

    private static <T> void writeBody(HttpURLConnection conn, RequestParams params, HttpHandler<T> handler, RequestCallBack<T> callBack) throws IOException {
        conn.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params != null && !params.getFileParams().isEmpty()) {
            String boundary = "----xutils" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (NameValuePair pair : params.getBodyParams()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                        + "\"\r\n\r\n" + (pair.getValue() == null ? "" : pair.getValue()) + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> file : params.getFileParams().entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file.getValue());
                copy(in, body, -1, null, null);
                body.write("\r\n".getBytes("UTF-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            body.write(encode(params == null ? null : params.getBodyParams()).getBytes("UTF-8"));
        }
        byte[] data = body.toByteArray();
        conn.setFixedLengthStreamingMode(data.length);
        OutputStream out = conn.getOutputStream();
        out.write(data);
        out.close();
        progress(handler, callBack, data.length, data.length, true);
    }

    /** Copies in to out, reporting onLoading as the bytes arrive; closes in. */
    private static <T> void copy(InputStream in, OutputStream out, long total, HttpHandler<T> handler, RequestCallBack<T> callBack) throws IOException {
        if (in == null) {
            return;
        }
        try {
            byte[] buf = new byte[8192];
            long current = 0;
            long lastReport = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (callBack != null && now - lastReport >= 100) {
                    lastReport = now;
                    progress(handler, callBack, total, current, false);
                }
            }
            if (callBack != null) {
                progress(handler, callBack, total < 0 ? current : total, current, false);
            }
        } finally {
            in.close();
        }
    }

    private static String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (pairs != null) {
            for (NameValuePair pair : new ArrayList<>(pairs)) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8"));
                if (pair.getValue() != null) {
                    sb.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static String join(String a, String b) {
        return a.length() == 0 ? b : b.length() == 0 ? a : a + "&" + b;
    }

    private static <T> void progress(HttpHandler<T> handler, final RequestCallBack<T> callBack, final long total, final long current, final boolean uploading) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, uploading);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(HttpHandler<T> handler, final RequestCallBack<T> callBack, Object result, int code) {
        final ResponseInfo<T> info = new ResponseInfo<>((T) result, code);
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static <T> void fail(HttpHandler<T> handler, final RequestCallBack<T> callBack, final HttpException error, final String msg) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private static void post(final HttpHandler<?> handler, final Runnable task) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler == null || !handler.isCancelled()) {
                    task.run();
                }
            }
        });
    }
}
