/*
 * Holds a record shaped as an integer code, a message and a nested BodyBean with membership
 * details. Every field is reached through a getter and setter that does no validation or
 * conversion. Setters store whatever they are given, so body may be null and callers must check it
 * before reading nested values. Fields never set keep Java defaults: zero for numbers and null for
 * strings.
 */
package com.chat.qsai.foundation.pay;

public class PayUserVipInfoBean {

    /**
     * Null until setBody is called; getBody then returns that same reference, so changes made
     * through it show through.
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

    /**
     * Static nested class, so it can be created without an outer PayUserVipInfoBean instance.
     */
    public static class BodyBean {

        /**
         * Kept as a plain int; every integer value is accepted as given.
         */
        private int autoRenewal;
        /**
         * Time values are stored as raw strings; nothing here parses them or checks their format.
         */
        private String expireTime;
        private int payChannel;
        private String nextRenewalTime;
        private String openTime;
        private String payChannelDesc;
        private int userId;
        private int vipStatus;
        /**
         * Stored as a double, so the amount is binary floating point and may not hold decimal
         * values exactly.
         */
        private double nextRenewalAmount;

        public String getNextRenewalTime() {
            return nextRenewalTime;
        }

        public void setNextRenewalTime(String nextRenewalTime) {
            this.nextRenewalTime = nextRenewalTime;
        }

        public String getPayChannelDesc() {
            return payChannelDesc;
        }

        public void setPayChannelDesc(String payChannelDesc) {
            this.payChannelDesc = payChannelDesc;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public int getAutoRenewal() {
            return autoRenewal;
        }

        public void setAutoRenewal(int autoRenewal) {
            this.autoRenewal = autoRenewal;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public double getNextRenewalAmount() {
            return nextRenewalAmount;
        }

        public void setNextRenewalAmount(double nextRenewalAmount) {
            this.nextRenewalAmount = nextRenewalAmount;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
