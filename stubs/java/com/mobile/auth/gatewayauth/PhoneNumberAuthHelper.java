// Stand-in for the carrier one-key login SDK: this device has no carrier network to authenticate the number, so the environment check and every token request fail (code 600007, no SIM), on the main looper.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** Service type of checkEnvAvailable: one-key login. */
    public static final int SERVICE_TYPE_LOGIN = 2;
    static final String CODE_NO_SIM = "600007";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;
    private boolean protocolChecked;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secretInfo) {
        authSDKInfo = secretInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** No views are registered other than through xml configs. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
    }

    public void checkEnvAvailable(int serviceType) {
        fail("no SIM card, one-key login is not available");
    }

    public void getLoginToken(Context context, int timeout) {
        fail("no SIM card, one-key login is not available");
    }

    /** The login page is never shown here, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void fail(String msg) {
        String ret;
        try {
            ret = new JSONObject().put("code", CODE_NO_SIM).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> {
            if (authListener != null) {
                authListener.onTokenFailed(ret);
            }
        });
    }
}
