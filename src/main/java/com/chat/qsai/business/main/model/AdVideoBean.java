/*
 * Describes an advert video: its duration, its URL and a cover image reusing AdImageBean.
 */
package com.chat.qsai.business.main.model;

public class AdVideoBean {
    public int duration;
    public AdImageBean coverImage;
    public String videoUrl;
}
