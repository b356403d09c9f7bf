/*
 * Mutable holder for a reply made of an int code, a message and a body. The body lists ad slot and
 * sub-slot ids, an ad type, a needShow flag, a description and a showAdStrategy config object. The
 * accessors only copy values in and out, with no checks.
 */
package com.chat.qsai.business.main.chat.model;

public class TobidIsNeedShowInfoBean {

    /**
     * Null until set, so check getBody before reading needShow or the ids.
     */
    private BodyBean body;
    private int code;
    private String message;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class BodyBean {
        private int adSlotId;

        private int adSubSlotId;

        private int adType;

        /**
         * Defaults to false, so a body without this value reads as do not show.
         */
        private boolean needShow;
        private String desc;

        /**
         * Stores whatever reference the setter receives, and stays null unless assigned.
         */
        private AdNativeConfigBean showAdStrategy;

        public int getAdType() {
            return this.adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdSlotId() {
            return this.adSlotId;
        }

        public void setAdSlotId(int adSlotId) {
            this.adSlotId = adSlotId;
        }

        public int getAdSubSlotId() {
            return this.adSubSlotId;
        }

        public void setAdSubSlotId(int adSubSlotId) {
            this.adSubSlotId = adSubSlotId;
        }

        public boolean isNeedShow() {
            return this.needShow;
        }

        public void setNeedShow(boolean needShow) {
            this.needShow = needShow;
        }

        public AdNativeConfigBean getShowAdStrategy() {
            return this.showAdStrategy;
        }

        public void setShowAdStrategy(AdNativeConfigBean showAdStrategy) {
            this.showAdStrategy = showAdStrategy;
        }

        public String getDesc() {
            return this.desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
