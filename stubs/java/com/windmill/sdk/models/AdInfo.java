// Stand-in for the WindMill ad SDK: facts about a shown ad (never built here, as no ad loads).
package com.windmill.sdk.models;

public class AdInfo {
    /** Public as in the SDK, so Kotlin reads it as adInfo.eCPM. */
    public String eCPM;
    private int networkId;
    private String networkName;
    private String loadId;
    private String groupId;
    private String ruleId;
    private String abFlag;

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getAbFlag() {
        return abFlag;
    }

    public String geteCPM() {
        return eCPM;
    }
}
