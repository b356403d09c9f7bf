package com.chat.qsai.business.main.model;

/**
 * Answer of gw/aigc-auth/v1/login. userProfileDTO is also kept as JSON in preferences
 * ("login_info_data") and handed to H5 pages.
 */
public class WeChatLoginToServerBean {
    public BodyBean body;

    public static class BodyBean {
        public UserProfileDTOBean userProfileDTO;

        public static class UserProfileDTOBean {
            public long uid;
            public String nickname;
            public String displayNickName;
            public String headIcon;
            public String loginPhone;
            /**
             * Raw token sent back as the authorization header.
             */
            public String authorization;
            public int registerSource;
            public long bindPhoneAt;
            public boolean isNewAccount;
            /**
             * Set by the client from the stored bind time, not by the server.
             */
            public boolean hasBindPhone;
            private boolean guest;

            public boolean isGuest() {
                return guest;
            }

            public boolean isIsNewAccount() {
                return isNewAccount;
            }
        }
    }
}
