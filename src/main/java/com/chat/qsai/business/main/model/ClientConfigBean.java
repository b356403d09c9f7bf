/*
 * Nested holders for the client configuration answer: body leads to cloudAccount, with its spx and
 * qcloud entries, and to experimentConfig, with its extra settings. Getters return the public
 * fields unchanged, and ExperimentConfigBean and ExtraBean have no getters, so callers read their
 * fields directly. Any level may be null when the answer omits it, so each step must be checked
 * before going deeper.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

/**
 * Client config answer (gw/common-center/v1/clientConfig). cloudDomain is Base64 of the JSON read
 * as ShareLinkBean.
 */
public class ClientConfigBean {
    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        public CloudAccountBean cloudAccount;
        public ExperimentConfigBean experimentConfig;
        public String cloudDomain;

        public CloudAccountBean getCloudAccount() {
            return cloudAccount;
        }

        public ExperimentConfigBean getExperimentConfig() {
            return experimentConfig;
        }

        public String getCloudDomain() {
            return cloudDomain;
        }
    }

    public static class CloudAccountBean {
        public SpxBean spx;
        public QcloudBean qcloud;

        public SpxBean getSpx() {
            return spx;
        }

        public QcloudBean getQcloud() {
            return qcloud;
        }
    }

    public static class SpxBean {
        public String region;
        public String secretkey;

        public String getRegion() {
            return region;
        }

        public String getSecretkey() {
            return secretkey;
        }
    }

    public static class QcloudBean {
        /**
         * Numeric text; the reader turns it into an int.
         */
        public String appid;
        /**
         * Unlike appid, this arrives as a number, so an absent value reads as 0 rather than null.
         */
        public int projectid;
        public String secretid;
        public String secretkey;

        public String getAppid() {
            return appid;
        }

        public int getProjectid() {
            return projectid;
        }

        public String getSecretid() {
            return secretid;
        }

        public String getSecretkey() {
            return secretkey;
        }
    }

    public static class ExperimentConfigBean {
        public boolean useNativeChatPage;
        /**
         * This list is null when the answer omits it, and may be empty.
         */
        public List<String> allowedNativeChatBots;
        public ExtraBean extra;
    }

    public static class ExtraBean {
        public int paymentAgreementVersion;
        public String shopStatusBarBackgroundColor;
        /**
         * Primitive flags read as false when absent, unlike the boxed interval below.
         */
        public boolean useScreenSecureEnable;
        public boolean useChatGroupEnable;
        public boolean useFaceAuthorizationEnable;
        public boolean useRealNameForceAuthorizationEnable;
        /**
         * Boxed: absent from the answer, it stays null and the stored interval is kept.
         */
        public Long groupBotChooseWaitoutInterval;
    }
}
