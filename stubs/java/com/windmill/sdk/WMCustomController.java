// Stand-in for the WindMill ad SDK: lets the app refuse device identifiers to the SDK.
package com.windmill.sdk;

public abstract class WMCustomController {
    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public String getDevImei() {
        return null;
    }
}
