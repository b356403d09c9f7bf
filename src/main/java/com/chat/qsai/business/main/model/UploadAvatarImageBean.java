package com.chat.qsai.business.main.model;

/**
 * Answer of an image upload; body.url is the stored image.
 */
public class UploadAvatarImageBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public String url;
    }
}
