/*
 * One advert's details, with images as a list of AdImageBean and an optional AdVideoBean. The int
 * fields read 0 until set.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertBean {
    public String id;
    public String aId;
    public String aName;
    public String aDescription;
    public int channel;
    public int type;
    public int ecpm;
    public int adType;
    /**
     * May be null or empty when the advert has no images.
     */
    public List<AdImageBean> imageList;
    public AdVideoBean video;
    public String actionDescription;
    public String actionUrl;
    public int interactionType;
}
