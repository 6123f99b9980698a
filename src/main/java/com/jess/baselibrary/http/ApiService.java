/*
 * A static HTTP client for the app's server. Each public call names a path under the api_base_url
 * string resource and passes nothing, a form or a file to request. request runs the exchange on
 * the ThreadManager pool and posts the outcome to the main thread through AppApplication.mHandler.
 * Any response that arrives, including 4xx and 5xx, goes to onSuccess with its status code.
 * onFailure gets I/O errors with code -1. The upload calls wrap an OnUpLoadListener, which
 * receives the body without the code.
 */
package com.jess.baselibrary.http;

import com.jess.baselibrary.R;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.ThreadManager;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ContextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiService {

    public interface ApiListener {
        void onSuccess(String result, int code);

        void onFailure(String msg, int code);

        void onLoading(long total, long current);
    }

    public static void getBgList(ApiListener listener) {
        // No form and no file, so this is a plain GET.
        request("bg/list", null, null, listener);
    }

    public static void getVipPrice(ApiListener listener) {
        request("vip/price", null, null, listener);
    }

    public static void getFree(ApiListener listener) {
        request("free/count", null, null, listener);
    }

    public static void getFaceCheck(ApiListener listener, Map<String, String> form) {
        // A form makes this a POST with a form-urlencoded body.
        request("face/check", form, null, listener);
    }

    public static void getCode(String phone, ApiListener listener) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        request("sms/code", form, null, listener);
    }

    public static void getUserBinding(String phone, String code, ApiListener listener) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("code", code);
        request("user/binding", form, null, listener);
    }

    public static void getAgeChange(int age, File file, OnUpLoadListener listener) {
        // The age goes in the query string while the file bytes form the POST body; age 60
        // requests age/change?age=60.
        request("age/change?age=" + age, null, file, upload(listener));
    }

    public static void getClothesChange(int code, File file, OnUpLoadListener listener) {
        request("clothes/change?code=" + code, null, file, upload(listener));
    }

    /**
     * Drops the status code, so an upload answered with an HTTP error status still reaches
     * onSuccess with the error body.
     */
    private static ApiListener upload(OnUpLoadListener listener) {
        return new ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String msg, int code) {
                listener.onFailure(msg);
            }

            @Override
            public void onLoading(long total, long current) {
                listener.onLoading(total, current);
            }
        };
    }

    //GET; POST (doOutput) with a form (form-urlencoded) or a file (its bytes)
    private static void request(String path, Map<String, String> form, File file, ApiListener listener) {
        // Callbacks arrive later on the main thread via mHandler, never during this call.
        ThreadManager.getInstance().execute(() -> {
            try {
                String base = ContextUtils.getContext().getString(R.string.api_base_url);
                HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
                // setDoOutput makes HttpURLConnection send POST; without a body it sends GET.
                if (form != null || file != null) {
                    conn.setDoOutput(true);
                    // If both a form and a file are given, form wins and the file is not sent.
                    conn.setRequestProperty("Content-Type", form != null ? "application/x-www-form-urlencoded" : "application/octet-stream");
                    try (OutputStream out = conn.getOutputStream()) {
                        if (form != null) {
                            StringBuilder query = new StringBuilder();
                            for (Map.Entry<String, String> entry : form.entrySet()) {
                                // Only values are URL-encoded; keys are written as given, and
                                // HashMap iteration decides the order. A form {a=1, b=x y} can
                                // give a=1&b=x+y.
                                query.append(query.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                            }
                            out.write(query.toString().getBytes("UTF-8"));
                        } else {
                            try (InputStream in = new FileInputStream(file)) {
                                copy(in, out);
                            }
                        }
                    }
                }
                // Sends the request if it has not gone yet and blocks until the status line
                // arrives.
                int code = conn.getResponseCode();
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                // A status of 400 or above has its body on the error stream; getInputStream would
                // throw for it instead.
                try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    copy(in, result);
                }
                // Decoded as UTF-8 whatever charset the server declares.
                String body = result.toString("UTF-8");
                AppApplication.mHandler.post(() -> listener.onSuccess(body, code));
            } catch (IOException e) {
                // Covers connection, write and read failures; e.getMessage may be null.
                AppApplication.mHandler.post(() -> listener.onFailure(e.getMessage(), -1));
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. Neither stream is closed here; the callers'
        // try-with-resources blocks do that.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
