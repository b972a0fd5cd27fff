/*
 * Fetches backend responses with GET on a new background thread and hands the body text to the
 * caller's Handler. requestApiGet builds the URL from BASE_URL and the caller's extension. get
 * opens the connection with 15-second timeouts and reads the whole body as UTF-8. Only a 200 reply
 * produces a WHAT_SUCCESS message; other codes and IO errors are only logged.
 */
package com.belrevio.jindouyun.utils;

import android.os.Handler;
import android.os.Message;

import com.soldano.taco.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 直接请求后台接口（抽奖、金豆兑换、用户信息），结果交给界面线程的Handler
 */
public class HttpRequestAPI {

    private static final String TAG = "HttpRequestAPI";

    /** 后台接口地址前缀 */
    public static final String BASE_URL = "http://www.server-host.example:81/jindouyun-server/";

    /** 请求成功时消息的what，obj为返回的JSON文本 */
    public static final int WHAT_SUCCESS = 1;

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    /**
     * 在子线程中GET请求 BASE_URL + extension（extension 带参数，如 "user/getUserInfo.do?userId=1"）。
     * 返回码为200时向handler发送 what=1、obj=返回文本 的消息；失败只记日志，不发消息。
     */
    public static void requestApiGet(final String extension, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The extension is appended as it is, so it must already hold its own query string
                // and any URL encoding.
                String url = BASE_URL + extension;
                try {
                    String body = get(url);
                    // get returns null for any code other than 200, so no message is sent then. A
                    // null handler also drops the body.
                    if (body != null && handler != null) {
                        Message msg = handler.obtainMessage(WHAT_SUCCESS, body);
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    LogUtil.e(TAG, url + " " + e);
                }
            }
        }).start();
    }

    /**
     * Returns the body as UTF-8 text for a 200 reply and null for any other code. Connection and
     * read failures surface as IOException.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtil.e(TAG, url + " HTTP " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4 KB chunks until the stream reports end with -1.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // disconnect runs on every path, including the early null return and thrown
            // exceptions.
            conn.disconnect();
        }
    }
}
