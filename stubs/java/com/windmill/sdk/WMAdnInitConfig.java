// Stand-in for the WindMill ad SDK: init entry of one ad network (network id, app id).
package com.windmill.sdk;

public class WMAdnInitConfig implements WMNetworkConfig.WMAdnInit {
    private final int networkId;
    private final String appId;

    public WMAdnInitConfig(int networkId, String appId) {
        this.networkId = networkId;
        this.appId = appId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getAppId() {
        return appId;
    }
}
