/*
 * Loads markdown image bytes for the rendering library, chosen by URI scheme: HTTP and HTTPS
 * through OkHttp, local files, app assets, or raw resources by numeric id. Each branch opens a
 * stream and hands it to getBytes, which reads it byte by byte into memory and closes it. Schemes
 * outside these give null.
 */
package com.chat.qsai.business.main.chat.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.yydcdut.markdown.loader.MDImageLoader;
import com.yydcdut.rxmarkdown.loader.RxMDImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OKLoader implements RxMDImageLoader {

    private Context mContext;

    public OKLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public byte[] loadSync(String uri) throws IOException {
        // The scheme prefix selects the branch; each branch crops its own prefix off before
        // opening the source, except HTTP, which uses the full URI.
        switch (MDImageLoader.Scheme.ofUri(uri)) {
            case HTTP:
            case HTTPS:
                return http(uri);
            case FILE:
                return local(uri);
            case ASSETS:
                return asserts(uri);
            case DRAWABLE:
                return drawable(uri);
            default:
                return null;
        }
    }

    /**
     * A new client is built per call, and execute blocks until the response arrives, so this runs
     * on the calling thread.
     */
    private static byte[] http(String uri) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        InputStream inputStream = okHttpClient.newCall(new Request.Builder().url(uri).build())
                .execute().body().byteStream();
        byte[] bytes = getBytes(inputStream);
        closeStream(null);
        return bytes;
    }

    private static byte[] local(String uri) throws IOException {
        uri = MDImageLoader.Scheme.FILE.crop(uri);
        FileInputStream inputStream = new FileInputStream(uri);
        byte[] bytes = getBytes(inputStream);
        closeStream(inputStream);
        return bytes;
    }

    /**
     * The stream is closed in finally even when a read fails, so the later closeStream calls in
     * the callers only repeat the close.
     */
    private static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int b;
        try {
            while ((b = inputStream.read()) != -1) {
                byteArrayOutputStream.write(b);
            }
        } finally {
            closeStream(inputStream);
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return bytes;
    }

    private byte[] asserts(String uri) throws IOException {
        uri = MDImageLoader.Scheme.ASSETS.crop(uri);
        AssetManager assetManager = mContext.getAssets();
        InputStream inputStream = assetManager.open(uri);
        byte[] bytes = getBytes(inputStream);
        closeStream(inputStream);
        return bytes;
    }

    /**
     * The text after the scheme must be an integer resource id; anything else makes parseInt throw
     * NumberFormatException.
     */
    private byte[] drawable(String uri) throws IOException {
        uri = MDImageLoader.Scheme.DRAWABLE.crop(uri);
        int resId = Integer.parseInt(uri);
        InputStream inputStream = mContext.getResources().openRawResource(resId);
        byte[] bytes = getBytes(inputStream);
        closeStream(inputStream);
        return bytes;
    }

    /*
     * 关闭流
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
