/*
 * Builds the custom one-key phone login page for the auth helper passed in, and routes that page's
 * clicks. configAuthPage registers a click callback keyed by event code, adds an extra layout
 * whose skip, WeChat and protocol-dialog buttons get listeners, and then applies the page's visual
 * settings. The isChecked field is written by the checkbox event in the callback and read by the
 * WeChat button, which carries the agreement state from the SDK callback into the custom view.
 * Leaving the page either finishes the host activity or starts MainActivity or
 * OtherTelLoginActivity. An mIntentLaunchEvent of 1 selects the MainActivity route and is
 * forwarded as an extra.
 */
package com.chat.qsai.business.main.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import club.daltelio.baselibrary.yytacker.YYTacker;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.model.WeChatLoginBean;
import com.chat.qsai.business.main.view.MainActivity;
import com.chat.qsai.business.main.view.OtherTelLoginActivity;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.util.AndroidUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyUiConfig {

    /**
     * Mirrors the agreement checkbox and stays false until a 700003 event reports it checked,
     * which matches setPrivacyState(false) in the builder below.
     */
    private boolean isChecked = false;
    private Activity mActivity;
    private final PhoneNumberAuthHelper mAuthHelper;
    private final boolean goType;
    private final String TAG="==test11";
    /**
     * First looked up in the host activity, then replaced in onViewCreated by the view from the
     * added login layout, which is the one the dialog buttons hide.
     */
    private ConstraintLayout ali_login_protocol_dialog_cl;
    /**
     * Only the value 1 changes behaviour: skip then opens MainActivity, and the other-number route
     * forwards the value as an extra.
     */
    private int mIntentLaunchEvent = 0;

    public OneKeyUiConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper, boolean goType, int intentLaunchEvent) {
        this.mActivity = activity;
        this.mAuthHelper = phoneNumberAuthHelper;
        this.goType = goType;
        this.mIntentLaunchEvent = intentLaunchEvent;
        ali_login_protocol_dialog_cl= activity.findViewById(R.id.ali_login_protocol_dialog_cl);
    }

    public void configAuthPage() {
        // The callback gets an event code string and an optional JSON payload; malformed JSON
        // falls back to an empty object, on which optBoolean reads false and optString reads an
        // empty string.
        mAuthHelper.setUIClickListener((code, context, jsonString) -> {
            JSONObject jsonObj = null;
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    jsonObj = new JSONObject(jsonString);
                }
            } catch (JSONException e) {
                jsonObj = new JSONObject();
            }

            switch (code) {
                // These two codes take no action here.
                case "600009":
                case "700000":
                    break;
                case "700003":
                    // A missing key reads as false, so only an explicit true marks the agreement
                    // as accepted.
                    if (jsonObj.optBoolean("isChecked")) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                    break;
                case "700004":
                    //运营商协议点击
                    Log.e(TAG, "点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                    break;
                case "700002":
                    //一键登录
                    YYTacker.INSTANCE.clickOneKeyLoginButton();
                    // Reads the flag from this event's payload rather than from the isChecked
                    // field; only the unchecked case does anything here, showing a centred prompt.
                    if (!jsonObj.optBoolean("isChecked")) {
                        Toast toast = Toast.makeText(mActivity, "请勾选以上服务条款", Toast.LENGTH_SHORT);
                        // 设置Toast显示的位置
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

                        // 显示Toast
                        toast.show();
                    }
                    break;
                case "700001":
                    //切换其他登录方式
                    YYTacker.INSTANCE.clickOneKeyOtherTelLoginButton();
                    // The SDK page is closed first, then jumpToOtherTelActivity starts the next
                    // screen and finishes the host.
                    mAuthHelper.quitLoginPage();
                    jumpToOtherTelActivity();
                    break;
                default:
                    // Any code not listed above is only logged.
                    Log.e(TAG, "default setUIClickListener");
                    break;
            }
        });

        // Earlier custom layout and view registrations are removed before the new layout is added,
        // so calling configAuthPage again replaces them instead of stacking them.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.main_ali_login, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                Log.e(TAG, "当前的渠道名称：" + AndroidUtils.getAppChannel());
                                // For the HuaWei and Honor channels the skip text, tip text and
                                // WeChat icon are hidden; their click listeners are still attached
                                // below, but the views cannot be tapped while gone.
                                if (TextUtils.equals(AndroidUtils.getAppChannel(), "HuaWei") || TextUtils.equals(AndroidUtils.getAppChannel(), "Honor")) {
                                    Log.e(TAG, "当前的渠道是HuaWei，需要隐藏跳过，其他登录方式，微信登录三个view");
                                    findViewById(R.id.ali_login_skip_tv).setVisibility(View.GONE);
                                    findViewById(R.id.ali_login_tip_tv).setVisibility(View.GONE);
                                    findViewById(R.id.ali_login_wechat_iv).setVisibility(View.GONE);
                                } else {
                                    Log.e(TAG, "当前的渠道不是HuaWei，不需要做任何操作");
                                }
                                //跳过
                                findViewById(R.id.ali_login_skip_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        YYTacker.INSTANCE.clickLoginSkipButton();
                                        mAuthHelper.quitLoginPage();
                                        // With launch event 1 the user is sent to MainActivity,
                                        // which also finishes the host; any other value only
                                        // finishes the host.
                                        if (mIntentLaunchEvent == 1) {
                                            jumpToMainActivity();
                                            return;
                                        }
                                        mActivity.finish();
                                    }
                                });
                                //其他登录方式
                                findViewById(R.id.ali_login_other_login_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                                //微信登录
                                findViewById(R.id.ali_login_wechat_iv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        YYTacker.INSTANCE.clickWeChatLoginButton();
                                        // Uses the isChecked field kept by 700003 events; for
                                        // example, after a 700003 payload with isChecked true a
                                        // tap starts weChatLogin, otherwise the same centred
                                        // prompt appears.
                                        if (isChecked) {
                                            weChatLogin();
                                        } else {
                                            Toast toast = Toast.makeText(mActivity, "请勾选以上服务条款", Toast.LENGTH_SHORT);
                                            // 设置Toast显示的位置
                                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

                                            // 显示Toast
                                            toast.show();
                                        }
                                    }
                                });
                                // Rebinding the field here makes the cancel and agree buttons hide
                                // the dialog inside this login layout.
                                ali_login_protocol_dialog_cl= (ConstraintLayout) findViewById(R.id.ali_login_protocol_dialog_cl);
                                findViewById(R.id.login_protocol_dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ali_login_protocol_dialog_cl.setVisibility(View.GONE);
                                    }
                                });
                                findViewById(R.id.login_protocol_dialog_agree_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Agreeing ticks the SDK's protocol checkbox and then
                                        // hides the dialog; cancel only hides it.
                                        mAuthHelper.setProtocolChecked(true);
                                        ali_login_protocol_dialog_cl.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                )
                        .build());

        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();

        //授权页屏幕方向
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        builder.setAppPrivacyOne("隐私政策", "https://app.sample-host.example/policy/privacy")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#5959FC"))

                .setLogBtnToastHidden(true)
                .setNavHidden(true)
                .setLightColor(true)
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setLogoHidden(false)
                .setLogoHeight(80)
                .setLogoWidth(80)
                .setLogoImgDrawable(mActivity.getDrawable(R.drawable.main_logo_circle))
                .setLogoOffsetY(65)
                .setSloganHidden(true)
                .setNumFieldOffsetY(185)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSizeDp(16)
                .setLogBtnHeight(50)
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnBackgroundPath("main_one_click_login_btn_bg")
                .setLogBtnOffsetY(280)
                .setLogBtnMarginLeftAndRight(40)
                .setCheckedImgDrawable(mActivity.getDrawable(R.mipmap.main_one_click_login_cb_checked))
                .setUncheckedImgDrawable(mActivity.getDrawable(R.drawable.main_one_click_login_white_cb))
                .setPrivacyState(false)
                .setPrivacyBefore("登录注册及表示同意")
                .setPrivacyEnd("")
                .setPrivacyOffsetY(240)
                .setScreenOrientation(screenOrientation)
                .setWebNavColor(Color.parseColor("#ffffff"))
                .setWebNavReturnImgDrawable(mActivity.getDrawable(R.mipmap.icon_back))
                .setWebNavTextColor(Color.parseColor("#000000"))
                .setSwitchAccHidden(false)
                .setSwitchAccText("其他号码登录")
                .setSwitchAccTextColor(Color.parseColor("#666666"))
                .setSwitchAccTextSizeDp(14)
                .setSwitchOffsetY(350);
        // The built configuration is handed to the helper last, after the click listener and
        // custom layout are registered.
        mAuthHelper.setAuthUIConfig(builder.create());
    }

    /*
    跳转用户协议
     */
    public void jumpToUserProtocol() {
        // Opens the terms page in whichever app handles ACTION_VIEW for the URI;
        // jumpToNumberProtocol does the same for the privacy page the builder also links.
        Uri uri = Uri.parse("https://app.sample-host.example/policy/terms-of-service");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    /*
    跳转隐私协议
     */
    public void jumpToNumberProtocol() {
        Uri uri = Uri.parse("https://app.sample-host.example/policy/privacy");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    private void jumpToMainActivity() {
        // Starts MainActivity and finishes the host, so pressing back does not return to the login
        // screen.
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    private void jumpToOtherTelActivity() {
        Intent intent = new Intent(mActivity, OtherTelLoginActivity.class);
        // The extra is added only for value 1, so otherwise the next screen finds no
        // intent_launch_event key.
        if (mIntentLaunchEvent == 1) {
            intent.putExtra("intent_launch_event", mIntentLaunchEvent);
        }
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    /**
     * Compares every installed package name with equals and returns on the first match; it returns
     * false when nothing matches or the list is empty.
     */
    public static boolean isInstallApp(Context context, String packageName) {
        // 1、获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 2、获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageName.equals(packageInfos.get(i).packageName)) {
                return true;
            }

        }
        return false;
    }


    private int dip2px(Context context, Float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28.
        return (int) (dipValue * scale + 0.5f);
    }

    private void showProtocolDialog() {
    }

    /**
     * 点击微信登录，微信登录的流程
     */
    private void weChatLogin() {
        // Requests the snsapi_userinfo scope with an empty state; the request is sent only when
        // the application holds a WeChat API instance, and otherwise the method only logs.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "";
        InfiniteApplication infiniteApplication = (InfiniteApplication) mActivity.getApplication();
        IWXAPI mWxApi = infiniteApplication.getWeChatWxApi();
        if (mWxApi != null) {
            mWxApi.sendReq(req);
        }
        Log.e(TAG, "weChatLogin after");
    }

    /**
     * EventBus calls this on the main thread when a WeChatLoginBean is posted while this object is
     * registered; it only logs the notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatLoginBean weChatLoginBean) {
        Log.e(TAG, "收到微信登录成功的通知");
    }
}
