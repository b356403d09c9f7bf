// Stand-in for the carrier one-key login SDK: a token request succeeds only where the system property carrier.phone names this device's number; the carrier gateway (played by the backend stand-in at the app host, path carrier/token) then issues a one-time token for it (code 600000). Otherwise, and for the environment check, there is no carrier network: code 600007 (no SIM). Results come on the main looper.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chat.qsai.foundation.config.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** Service type of checkEnvAvailable: one-key login. */
    public static final int SERVICE_TYPE_LOGIN = 2;
    static final String CODE_NO_SIM = "600007";
    static final String CODE_TOKEN = "600000";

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
        answer(CODE_NO_SIM, "no SIM card, one-key login is not available", null);
    }

    public void getLoginToken(Context context, int timeout) {
        String phone = System.getProperty("carrier.phone");
        if (phone == null || phone.isEmpty()) {
            answer(CODE_NO_SIM, "no SIM card, one-key login is not available", null);
            return;
        }
        new Thread(() -> {
            String token = gatewayToken(phone, timeout);
            answer(token == null ? CODE_NO_SIM : CODE_TOKEN, token == null ? "the carrier gateway gave no token" : "ok", token);
        }, "gatewayauth-token").start();
    }

    /** The one-time token the carrier gateway issues for the number, or null when it can't be reached or refuses. */
    private static String gatewayToken(String phone, int timeout) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getHost() + "carrier/token").openConnection();
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new JSONObject().put("phoneNum", phone).toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                JSONObject r = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return r.optInt("code", -1) == 0 ? r.getJSONObject("body").getString("token") : null;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The login page is never shown here, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    /** A token result as the SDK gives it (JSON: code, msg, token), to the listener on the main looper: success with a token. */
    private void answer(String code, String msg, String token) {
        String ret;
        try {
            ret = new JSONObject().put("code", code).put("msg", msg).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> {
            if (authListener == null) {
                return;
            }
            if (token != null) {
                authListener.onTokenSuccess(ret);
            } else {
                authListener.onTokenFailed(ret);
            }
        });
    }
}
