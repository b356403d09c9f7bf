/*
 * Sizing helpers for chat images: a square display width derived from the screen width, and a
 * width and height read from an image URL's query.
 */
package com.chat.qsai.business.main.chat.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.chat.qsai.business.main.chat.model.ImageSizeInfoBean;
import com.yy.android.library.kit.util.ScreenUtil;

public class ImageUtils {

    /**
     * Screen width minus 83 dp; if the screen is 1080 px wide and 83 dp comes to 249 px, the
     * result is 831.
     */
    public static int getChatImgWidth(Context context) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        return screenWidth - ScreenUtil.dp2Px(context, 60 + 23);
    }

    /**
     * Reads the w and h query parameters, so "...?w=640&h=480" gives 640 by 480; a missing, empty
     * or non-numeric value leaves that side at 0.
     */
    public static ImageSizeInfoBean getImageSizeInfoFromUrl(String url) {

        ImageSizeInfoBean imageSizeInfo = new ImageSizeInfoBean();
        imageSizeInfo.width = 0;
        imageSizeInfo.height = 0;
        if (!TextUtils.isEmpty(url)) {

            String temp = Uri.parse(url).getQueryParameter("w");
            if (!TextUtils.isEmpty(temp)) {
                try {
                    imageSizeInfo.width = Integer.parseInt(temp);
                } catch (NumberFormatException ignored) {

                }
            }

            temp = Uri.parse(url).getQueryParameter("h");
            if (!TextUtils.isEmpty(temp)) {
                try {
                    imageSizeInfo.height = Integer.parseInt(temp);
                } catch (NumberFormatException ignored) {

                }
            }
        }

        return imageSizeInfo;
    }
}
