/*
 * Holds a user-profile response: a status code, a message and a body of account and teenager-mode
 * fields. Like UserInfoDataBean, it only stores values through getters and setters, with no
 * checks. It adds openTeenagerMode and isTeenager, and it stores uid and r_uid as int rather than
 * long. Unset fields keep Java defaults.
 */
package com.chat.qsai.business.main.model;

public class UserProfileBean {

    /**
     * Null until setBody runs, so reads of profile fields must check it first.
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

        /**
         * An int, so a caller copying a long uid from UserInfoDataBean must narrow it. Ids above
         * Integer.MAX_VALUE would not fit.
         */
        private int uid;
        private String nickname;
        private String headIcon;
        private boolean guest;
        private String showAccount;
        private int registerSource;
        private boolean hasPwd;
        private boolean hasVerifyIdentity;
        private String idName;
        private String idCardNum;
        private String sex;
        /**
         * bindPhoneAt and createAt stay long while the ids are int. This code fixes no time unit.
         */
        private long bindPhoneAt;
        /**
         * Same int width as uid; setR_uid stores the value unchanged.
         */
        private int r_uid;
        private long createAt;
        private String displayNickName;
        /**
         * openTeenagerMode and isTeenager are set independently, and nothing here ties one to the
         * other.
         */
        private boolean openTeenagerMode;
        private boolean isTeenager;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public boolean isGuest() {
            return guest;
        }

        public void setGuest(boolean guest) {
            this.guest = guest;
        }

        public String getShowAccount() {
            return showAccount;
        }

        public void setShowAccount(String showAccount) {
            this.showAccount = showAccount;
        }

        public int getRegisterSource() {
            return registerSource;
        }

        public void setRegisterSource(int registerSource) {
            this.registerSource = registerSource;
        }

        public boolean isHasPwd() {
            return hasPwd;
        }

        public void setHasPwd(boolean hasPwd) {
            this.hasPwd = hasPwd;
        }

        /**
         * The is prefix makes the JavaBeans property hasVerifyIdentity, the same name as the
         * field.
         */
        public boolean isHasVerifyIdentity() {
            return hasVerifyIdentity;
        }

        public void setHasVerifyIdentity(boolean hasVerifyIdentity) {
            this.hasVerifyIdentity = hasVerifyIdentity;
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

        public int getR_uid() {
            return r_uid;
        }

        public void setR_uid(int r_uid) {
            this.r_uid = r_uid;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public String getDisplayNickName() {
            return displayNickName;
        }

        public void setDisplayNickName(String displayNickName) {
            this.displayNickName = displayNickName;
        }

        public boolean isOpenTeenagerMode() {
            return openTeenagerMode;
        }

        public void setOpenTeenagerMode(boolean openTeenagerMode) {
            this.openTeenagerMode = openTeenagerMode;
        }

        /**
         * The accessors are named isTeenager and setTeenager, so under JavaBeans rules the
         * property is teenager even though the field is isTeenager.
         */
        public boolean isTeenager() {
            return isTeenager;
        }

        /**
         * Assigns the field without this., which works because the parameter is named teenager,
         * not isTeenager.
         */
        public void setTeenager(boolean teenager) {
            isTeenager = teenager;
        }
    }
}
