// Stand-in for the carrier one-key login SDK: the login page's look, kept as named values.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /**
     * Settings are only kept in a name-keyed map and read back by name here; nothing in this stub
     * lays out a login page from them, as the SDK does.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            put("appPrivacyOneName", name);
            return put("appPrivacyOneUrl", url);
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            put("appPrivacyBaseColor", baseColor);
            return put("appPrivacyColor", protocolColor);
        }

        public Builder setLogBtnToastHidden(boolean v) { return put("logBtnToastHidden", v); }

        public Builder setNavHidden(boolean v) { return put("navHidden", v); }

        public Builder setLightColor(boolean v) { return put("lightColor", v); }

        public Builder setStatusBarColor(int v) { return put("statusBarColor", v); }

        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }

        public Builder setLogoHeight(int v) { return put("logoHeight", v); }

        public Builder setLogoWidth(int v) { return put("logoWidth", v); }

        public Builder setLogoImgDrawable(Drawable v) { return put("logoImgDrawable", v); }

        public Builder setLogoOffsetY(int v) { return put("logoOffsetY", v); }

        public Builder setSloganHidden(boolean v) { return put("sloganHidden", v); }

        public Builder setNumFieldOffsetY(int v) { return put("numFieldOffsetY", v); }

        public Builder setLogBtnText(String v) { return put("logBtnText", v); }

        public Builder setLogBtnTextSizeDp(int v) { return put("logBtnTextSizeDp", v); }

        public Builder setLogBtnHeight(int v) { return put("logBtnHeight", v); }

        public Builder setLogBtnTextColor(int v) { return put("logBtnTextColor", v); }

        public Builder setLogBtnBackgroundPath(String v) { return put("logBtnBackgroundPath", v); }

        public Builder setLogBtnOffsetY(int v) { return put("logBtnOffsetY", v); }

        public Builder setLogBtnMarginLeftAndRight(int v) { return put("logBtnMarginLeftAndRight", v); }

        public Builder setCheckedImgDrawable(Drawable v) { return put("checkedImgDrawable", v); }

        public Builder setUncheckedImgDrawable(Drawable v) { return put("uncheckedImgDrawable", v); }

        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }

        public Builder setPrivacyBefore(String v) { return put("privacyBefore", v); }

        public Builder setPrivacyEnd(String v) { return put("privacyEnd", v); }

        public Builder setPrivacyOffsetY(int v) { return put("privacyOffsetY", v); }

        public Builder setScreenOrientation(int v) { return put("screenOrientation", v); }

        public Builder setWebNavColor(int v) { return put("webNavColor", v); }

        public Builder setWebNavReturnImgDrawable(Drawable v) { return put("webNavReturnImgDrawable", v); }

        public Builder setWebNavTextColor(int v) { return put("webNavTextColor", v); }

        public Builder setSwitchAccHidden(boolean v) { return put("switchAccHidden", v); }

        public Builder setSwitchAccText(String v) { return put("switchAccText", v); }

        public Builder setSwitchAccTextColor(int v) { return put("switchAccTextColor", v); }

        public Builder setSwitchAccTextSizeDp(int v) { return put("switchAccTextSizeDp", v); }

        public Builder setSwitchOffsetY(int v) { return put("switchOffsetY", v); }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
