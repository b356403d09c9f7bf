/*
 * Mutable holder for a reply made of an int code, a message and a body. The body carries a
 * callback status number with its text, plus an optional ad preload slot one level deeper that
 * holds slot ids, a preload flag and a session id. Every member is a plain getter or setter with
 * no checks. Reading a nested value means walking getBody and then getAdPreloadSlot, and either
 * can be null if it was never set.
 */
package com.chat.qsai.business.main.chat.model;

public class TobidIsNeedShowCallBackResultBean {

    /**
     * Null until setBody is called, so check it before reading any nested field.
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

        private AdPreloadSlotBean adPreloadSlot;
        private String callbackStatusDesc;

        public AdPreloadSlotBean getAdPreloadSlot() {
            return adPreloadSlot;
        }

        public void setAdPreloadSlot(AdPreloadSlotBean adPreloadSlot) {
            this.adPreloadSlot = adPreloadSlot;
        }

        /**
         * Declared between the accessors, but field order has no effect in Java, and it reads 0
         * when unset.
         */
        private int callbackStatus;

        public String getCallbackStatusDesc() {
            return callbackStatusDesc;
        }

        public void setCallbackStatusDesc(String callbackStatusDesc) {
            this.callbackStatusDesc = callbackStatusDesc;
        }

        public int getCallbackStatus() {
            return callbackStatus;
        }

        public void setCallbackStatus(int callbackStatus) {
            this.callbackStatus = callbackStatus;
        }

        public static class AdPreloadSlotBean {
            private int adSlotId;

            private int adSubSlotId;

            /**
             * False unless set, so a reply without this value reads as no preload.
             */
            private boolean needPreLoad;

            private int sessionId;

            public boolean isNeedPreLoad() {
                return this.needPreLoad;
            }

            public void setNeedPreLoad(boolean needPreLoad) {
                this.needPreLoad = needPreLoad;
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

            public int getSessionId() {
                return this.sessionId;
            }

            public void setSessionId(int sessionId) {
                this.sessionId = sessionId;
            }
        }
    }
}
