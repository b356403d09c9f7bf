// Stand-in for the WindMill ad SDK: keeps the settings the app gives it; no ad network is reachable here, so every ad reports no fill.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    private int userAge;
    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private WindMillUserAgeStatus ageRestrictedStatus;
    private WindMillConsentStatus consentStatus;
    private WMNetworkConfig networkConfig;
    private String appId;
    private WMAdConfig adConfig;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setUserAge(int age) {
        this.userAge = age;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
        this.ageRestrictedStatus = status;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        this.consentStatus = status;
    }

    public void setInitNetworkConfig(WMNetworkConfig config) {
        this.networkConfig = config;
    }

    /** Records the app id and config; there is no ad server to start a session with. */
    public boolean startWithAppId(Context context, String appId, WMAdConfig config) {
        this.appId = appId;
        this.adConfig = config;
        return true;
    }
}
