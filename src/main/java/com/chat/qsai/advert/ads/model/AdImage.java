package com.chat.qsai.advert.ads.model;

/**
 * An image of a loaded ad.
 */
public class AdImage {
    public String imageUrl;
    public int width;
    public int height;
}
