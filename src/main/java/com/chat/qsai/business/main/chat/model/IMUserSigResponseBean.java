package com.chat.qsai.business.main.chat.model;

/**
 * Answer of im/userSig: the signature the IM login needs.
 */
public class IMUserSigResponseBean {
    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String userSig;

        public String getUserSig() {
            return userSig;
        }
    }
}
