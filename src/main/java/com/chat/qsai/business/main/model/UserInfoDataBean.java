/*
 * Holds a user-information response: a status code, a message and a nested body of account
 * details. Both classes are plain data holders with private fields and a getter and setter for
 * each, so nothing is checked or derived. Values are whatever a caller or a mapping layer sets.
 * Unset fields keep Java defaults: null strings and body, zero numbers, false flags.
 */
package com.chat.qsai.business.main.model;

public class UserInfoDataBean {

    /**
     * Null until setBody is called, so callers reading account fields must check it first.
     */
    private BodyBean body;
    private String message;
    private int code;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Account fields of the response body. Timestamps and ids are longs, so values beyond int
     * range fit. This code fixes no time unit or epoch.
     */
    public static class BodyBean {

        private boolean hasVerifyIdentity;
        private String showAccount;
        private boolean hasPwd;
        private String sex;
        private long bindPhoneAt;
        private long createAt;
        private int registerSource;
        /**
         * Kept separate from uid below. Both are stored as long here, while UserProfileBean stores
         * them as int.
         */
        private long r_uid;
        private long uid;
        private String nickname;
        private boolean guest;
        private String displayNickName;
        private String idName;
        /**
         * Stored and returned exactly as given, with no masking or format check.
         */
        private String idCardNum;
        private String headIcon;

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        /**
         * The is prefix makes hasVerifyIdentity the property name under JavaBeans rules, the same
         * as the field.
         */
        public boolean isHasVerifyIdentity() {
            return hasVerifyIdentity;
        }

        public void setHasVerifyIdentity(boolean hasVerifyIdentity) {
            this.hasVerifyIdentity = hasVerifyIdentity;
        }

        public String getShowAccount() {
            return showAccount;
        }

        public void setShowAccount(String showAccount) {
            this.showAccount = showAccount;
        }

        public boolean isHasPwd() {
            return hasPwd;
        }

        public void setHasPwd(boolean hasPwd) {
            this.hasPwd = hasPwd;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getBindPhoneAt() {
            return bindPhoneAt;
        }

        public void setBindPhoneAt(long bindPhoneAt) {
            this.bindPhoneAt = bindPhoneAt;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public int getRegisterSource() {
            return registerSource;
        }

        public void setRegisterSource(int registerSource) {
            this.registerSource = registerSource;
        }

        /**
         * The accessor names keep the field's underscore, so property-based tools see the property
         * as r_uid.
         */
        public long getR_uid() {
            return r_uid;
        }

        public void setR_uid(long r_uid) {
            this.r_uid = r_uid;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getIdName() {
            return idName;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isGuest() {
            return guest;
        }

        public void setGuest(boolean guest) {
            this.guest = guest;
        }

        public String getDisplayNickName() {
            return displayNickName;
        }

        public void setDisplayNickName(String displayNickName) {
            this.displayNickName = displayNickName;
        }
    }
}
