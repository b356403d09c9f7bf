/*
 * Width and height as ints, both 0 until assigned; no unit is fixed here.
 */
package com.chat.qsai.business.main.chat.model;

public class ImageSizeInfoBean {
    public int width;
    public int height;
}
