package com.chat.qsai.foundation.base;

import android.app.Application;
import android.content.Context;

import com.chat.qsai.foundation.push.PushMessageManage;
import com.chat.qsai.foundation.track.InfiniteExtProxy;
import com.chat.qsai.foundation.util.Pref;
import com.chat.qsai.foundation.webapp.InfiniteWebAppManager;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.library.kit.util.applifecycle.AppContext;
import com.yy.android.yytracker.YYTracker;

/**
 * Base application. onCreate starts what needs no consent (activity tracking, Umeng pre-init, the
 * web container); initSDK starts what waits for the user's consent (tracker ids, WeChat) and runs
 * again at start once consent was given, along with push registration (the consent dialog starts
 * push itself).
 */
public class InfiniteApplication extends Application {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String USER_PROTOCOL_KEY = "user_protocol";

    public static final Companion Companion = new Companion();

    private static Context sContext;

    /** Whether the real-name check passed in this run. */
    public static boolean hasCheckVerify;

    public static void setHasCheckVerify(boolean value) {
        hasCheckVerify = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Context getSContext() {
            return sContext;
        }
    }

    private IWXAPI weChatWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        AppContext.init(this);
        PushMessageManage.Companion.preInit(this);
        InfiniteWebAppManager.INSTANCE.init(this);
        if (getUserProtocol()) {
            initSDK();
            PushMessageManage.Companion.init(this);
        }
    }

    /** The user's consent to the privacy terms, kept across starts. */
    public boolean getUserProtocol() {
        return Pref.getNonClear().getBooleanValue(USER_PROTOCOL_KEY);
    }

    public void setUserProtocol(boolean userProtocol) {
        Pref.getNonClear().putBooleanValue(USER_PROTOCOL_KEY, userProtocol);
    }

    public void initSDK() {
        YYTracker.Companion.getInstance().config().setExtProxy(new InfiniteExtProxy());
        if (weChatWxApi == null) {
            weChatWxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
            weChatWxApi.registerApp(WECHAT_APP_ID);
        }
    }

    public IWXAPI getWeChatWxApi() {
        return weChatWxApi;
    }

    public boolean isWxAppInstalledAndSupported() {
        return weChatWxApi != null && weChatWxApi.isWXAppInstalled()
                && weChatWxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
