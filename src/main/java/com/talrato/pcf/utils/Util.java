/*
 * Reads a URL's whole response body into memory with HttpURLConnection. An empty url, any status
 * other than 200 or any exception gives null, so callers need to test only for null.
 */
package com.talrato.pcf.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具
 */
public class Util {

    /**
     * 下载 url 的内容（如分享缩略图），失败返回 null。会阻塞，不要在主线程调用。
     */
    public static byte[] getHtmlByteArray(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read timeouts of 10 s limit how long the calling thread blocks, but the
            // read timeout applies to each read, not to the whole download.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setInstanceFollowRedirects(true);
            // Any other status, including a redirect that HttpURLConnection does not follow, such
            // as http to https, returns null before anything is read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1, so the whole body is held in memory at
            // once.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block releases the stream and the connection on success, on a null
            // return and on an exception alike.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
