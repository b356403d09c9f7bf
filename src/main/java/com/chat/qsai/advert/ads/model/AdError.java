package com.chat.qsai.advert.ads.model;

/**
 * Why an ad load failed.
 */
public class AdError {
    public String msg;

    public AdError(String msg) {
        this.msg = msg;
    }
}
