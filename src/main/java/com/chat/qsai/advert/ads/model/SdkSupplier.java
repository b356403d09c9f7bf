package com.chat.qsai.advert.ads.model;

/**
 * One ad network and its ad slot id to load from.
 */
public class SdkSupplier {
    public int channel;
    public String adspotId;
}
