// Stand-in for the Tencent IM SDK: login and logout succeed locally, on the main looper; once logged in, group messages arrive through V2TIMMessageManager.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private int sdkAppId;
    private V2TIMSDKConfig config;
    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppId, V2TIMSDKConfig config) {
        this.sdkAppId = sdkAppId;
        this.config = config;
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    /**
     * This stub ignores userSig and always reports success at once. The SDK checks userSig with
     * the server and can fail the login.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        MESSAGE_MANAGER.startReceiving();
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }
}
