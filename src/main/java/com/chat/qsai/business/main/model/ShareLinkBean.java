package com.chat.qsai.business.main.model;

/**
 * Share app links and keys per channel, decoded from the client config's cloudDomain.
 */
public class ShareLinkBean {
    public ShareChannel android_wechat;
    public ShareChannel android_qq;

    public static class ShareChannel {
        public String appLink;
        public String key;
    }
}
