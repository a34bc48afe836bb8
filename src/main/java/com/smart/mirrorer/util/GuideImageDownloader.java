/*
 * Fetches an image over HTTP GET on a ThreadManager worker, decodes it into a Bitmap, then queues
 * a second task that writes the Bitmap under DOWNLOAD_DIR through FileUtils. download returns at
 * once, decoding and saving happen later on the executor, and failures are only logged.
 * openImageStream supplies the body stream only for status 200, while fetchBytes and readAll give
 * a byte-array form of the same fetch.
 */
package com.smart.mirrorer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @description:  下载指导页面的图片
 */
public class GuideImageDownloader {
    /**
     * Evaluated once at class load from the external storage root, and ends in a slash.
     */
    public final static String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/download_guide_image/";

    public static void download(final String url, final String savePath) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = openImageStream(url);
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    LogUtil2.error("mBitmap");
                    // Saving runs as a separate executor task, so the decoding task finishes
                    // without waiting for the file write.
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                saveBitmap(bitmap, savePath);
                                LogUtil2.error("saveFileRunnable");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from connecting, reading or decoding is caught here, and
                    // nothing reaches the caller, which has already returned.
                    LogUtil2.error("无法链接网络!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the whole response body into a byte array via readAll, returning null when the status
     * is not 200. getInputStream runs before the status check, and HttpURLConnection throws from
     * it for statuses of 400 and above, so those statuses surface as exceptions rather than null.
     */
    private byte[] fetchBytes(String url) throws Exception {
        URL httpUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        // Bounds only connecting, at 5000 ms; reading uses the connection's default read timeout.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        byte[] data = null;
        if (conn.getResponseCode() == 200) {
            data = readAll(inStream);
        }
        return data;
    }


    /**
     * 获取一个图片的流
     *
     * @param url 网络地址
     * @return 图片流
     * @throws Exception
     */
    private static InputStream openImageStream(String url) throws Exception {
        URL httpUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        InputStream inStream = null;
        LogUtil2.error("getImageStream");
        // For any other status the method returns null instead of a stream, and download passes
        // that result straight to BitmapFactory.decodeStream.
        if (conn.getResponseCode() == 200) {
            inStream = conn.getInputStream();
        }
        return inStream;
    }


    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes both
     * streams; a 2500-byte body may arrive as chunks of 1024, 1024 and 452 bytes.
     */
    private static byte[] readAll(InputStream pInStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = pInStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        pInStream.close();
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * The name parameter is the file name; the directory passed is always DOWNLOAD_DIR.
     */
    private static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        FileUtils.overwriteBitmapAsJpeg(bitmap, name, DOWNLOAD_DIR);
    }
}
