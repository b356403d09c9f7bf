package com.chat.qsai.business.main.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class PictureUtil {

    /** Longest side of a share thumbnail, in pixels (WeChat takes thumbnails up to 32 KB). */
    private static final int THUMB_SIZE = 150;

    /** Scales the bitmap down so its longer side is at most THUMB_SIZE, keeping its shape. */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(w, h));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /** The bitmap as JPEG bytes. */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
