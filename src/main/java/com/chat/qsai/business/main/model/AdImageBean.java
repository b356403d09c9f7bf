/*
 * Describes one advert image by its URL and its width and height as floats.
 */
package com.chat.qsai.business.main.model;

public class AdImageBean {
    public String imageUrl;
    public float width;
    public float height;
}
