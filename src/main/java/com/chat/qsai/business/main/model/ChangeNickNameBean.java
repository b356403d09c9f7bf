/*
 * Response envelope for a nickname change. It holds a code, a message and a BodyBean of account
 * fields, all private and reached only through getters and setters. The setters store values as
 * given, with no checks.
 */
package com.chat.qsai.business.main.model;

public class ChangeNickNameBean {

    /**
     * Null until setBody is called, so getBody() may return null.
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
     * Account record returned inside the body. The primitive fields read 0 or false until set, and
     * the String fields read null.
     */
    public static class BodyBean {
        private long uid;
        /**
         * appleUid, wxUid and birthDay are typed Object. Any value can be stored in them, and a
         * caller must check its runtime type before casting.
         */
        private Object appleUid;
        private Object wxUid;
        /**
         * createAt and bindPhoneAt are longs. A value of 0 means only that the field was never
         * set.
         */
        private long createAt;
        private long bindPhoneAt;
        private String showAccount;
        private String headIcon;
        private String nickname;
        private String sex;
        private Object birthDay;
        /**
         * Held apart from nickname; each has its own getter and setter, and neither is derived
         * from the other.
         */
        private String displayNickName;
        /**
         * The getters for these booleans follow the isX naming pattern. That yields isGuest and
         * isHasPwd rather than getters.
         */
        private boolean guest;
        /**
         * Int field that reads 0 until set.
         */
        private int registerSource;
        private boolean hasPwd;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public Object getAppleUid() {
            return appleUid;
        }

        public void setAppleUid(Object appleUid) {
            this.appleUid = appleUid;
        }

        public Object getWxUid() {
            return wxUid;
        }

        public void setWxUid(Object wxUid) {
            this.wxUid = wxUid;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public long getBindPhoneAt() {
            return bindPhoneAt;
        }

        public void setBindPhoneAt(long bindPhoneAt) {
            this.bindPhoneAt = bindPhoneAt;
        }

        public String getShowAccount() {
            return showAccount;
        }

        public void setShowAccount(String showAccount) {
            this.showAccount = showAccount;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Returns Object, so a cast such as (String) getBirthDay() throws ClassCastException if
         * another type was stored.
         */
        public Object getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(Object birthDay) {
            this.birthDay = birthDay;
        }

        public String getDisplayNickName() {
            return displayNickName;
        }

        public void setDisplayNickName(String displayNickName) {
            this.displayNickName = displayNickName;
        }

        public boolean isGuest() {
            return guest;
        }

        public void setGuest(boolean guest) {
            this.guest = guest;
        }

        public int getRegisterSource() {
            return registerSource;
        }

        public void setRegisterSource(int registerSource) {
            this.registerSource = registerSource;
        }

        /**
         * Reads false on a new instance until setHasPwd is called.
         */
        public boolean isHasPwd() {
            return hasPwd;
        }

        public void setHasPwd(boolean hasPwd) {
            this.hasPwd = hasPwd;
        }
    }
}
