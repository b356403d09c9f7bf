package com.chat.qsai.business.main.view;

import static com.chat.qsai.business.main.view.LoginTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alipay.sdk.app.PayTask;
import com.chat.qsai.foundation.R;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.pay.GooglePayBridgeActivity;
import com.chat.qsai.foundation.util.Pref;
import com.chat.qsai.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yy.android.webapp.exp.jsapi.BaseFuncHandlersTest.ShadowRecordingWebView;
import com.yy.android.webapp.jsbridge.YYJSBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * VIP, H5 and shop pay from the app's screens against the billing stand-ins: Alipay cancels, no
 * WeChat app is installed, Google Pay is not ready, and the backend never sees an order paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRecordingWebView.class)
public class PayTest extends SettingsTestSupport {
    private int reqCount;

    /** A new user logged in, past the privacy consent (after which SplashActivity runs initSDK). */
    private void logIn(String phone) {
        ShadowRecordingWebView.SCRIPTS.clear();
        login(phone);
        InfiniteApplication app = ApplicationProvider.getApplicationContext();
        app.setUserProtocol(true);
        app.initSDK();
    }

    private MainActivity startMain(String phone) {
        logIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The bridge of the book tab's page, which the page's script calls. */
    private static YYJSBridge bridge(MainActivity main) {
        View page = main.getSupportFragmentManager().findFragmentByTag("book").getView();
        return (YYJSBridge) shadowOf((WebView) page.findViewById(com.yy.android.webapp.R.id.mxwaWebView)).getJavascriptInterface("YYJSBridge");
    }

    private String post(MainActivity main, String func, String params) {
        String reqId = "p" + (++reqCount);
        bridge(main).postMessage("{\"func\":\"" + func + "\",\"reqId\":\"" + reqId + "\",\"params\":" + params + "}");
        return reqId;
    }

    private static String answer(String reqId) {
        String[] found = new String[1];
        waitFor(() -> {
            for (String js : new ArrayList<>(ShadowRecordingWebView.SCRIPTS)) {
                if (js.contains("\"reqId\":\"" + reqId + "\"")) found[0] = js;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing dialog that holds the view, once the app's HTTP answer has opened it. */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The app's HTTP answers and Alipay's come on other threads and reach the screens through the main looper. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonArray orders(int count) {
        JsonArray[] out = new JsonArray[1];
        waitFor(() -> (out[0] = get("__test/payOrders?uid=" + uid).getAsJsonArray("body")).size() == count);
        return out[0];
    }

    private static void assertUnpaid(JsonArray orders) {
        for (JsonElement o : orders) {
            assertEquals(o.toString(), 0, o.getAsJsonObject().get("orderStatus").getAsInt());
            assertFalse(o.toString(), o.getAsJsonObject().get("reported").getAsBoolean());
        }
    }

    @Test
    public void vipSheetFromAPageEndsUnpaidWithEitherChannel() {
        MainActivity main = startMain("13800000071");

        // callUserVip: the VIP info sheet of a user who is no VIP offers to open it; that loads the products.
        post(main, "callUserVip", "{}");
        click(dialogWith(R.id.pay_user_dialog_renew_tv).findViewById(R.id.pay_user_dialog_renew_tv));
        Dialog sheet = dialogWith(R.id.pay_dialog_pay_cl_pay_tv);
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.pay_dialog_rv)).getAdapter().getItemCount());
        assertEquals("Monthly VIP", text(sheet, R.id.pay_dialog_pay_cl_type_tv));
        assertEquals("9.9", text(sheet, R.id.pay_dialog_pay_cl_money_tv));
        assertTrue(((RadioButton) sheet.findViewById(R.id.pay_dialog_pay_wechat_cb)).isChecked());

        // Agreement not ticked: its dialog comes first; agreeing places the WeChat Pay order.
        click(sheet.findViewById(R.id.pay_dialog_pay_cl_pay_tv));
        click(dialogWith(R.id.pay_agree_dialog_agree_tv).findViewById(R.id.pay_agree_dialog_agree_tv));
        assertEquals(2, orders(1).get(0).getAsJsonObject().get("payChannel").getAsInt());
        // The SDK refuses the PayReq (no WeChat app); WeChat's answer would come to WXPayEntryActivity: a cancel.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        awaitToast("微信支付取消");
        assertFalse(sheet.isShowing());

        // callUserPay opens the sheet at once; Alipay with the agreement ticked: the stand-in cancels.
        post(main, "callUserPay", "{}");
        sheet = dialogWith(R.id.pay_dialog_pay_cl_pay_tv);
        click(sheet.findViewById(R.id.pay_dialog_pay_ali_cb));
        sheet.findViewById(R.id.pay_dialog_privacy_cb).performClick();
        assertTrue(((CompoundButton) sheet.findViewById(R.id.pay_dialog_pay_ali_cb)).isChecked()
                && ((CompoundButton) sheet.findViewById(R.id.pay_dialog_privacy_cb)).isChecked());
        click(sheet.findViewById(R.id.pay_dialog_pay_cl_pay_tv));
        awaitToast("支付宝支付失败");
        assertFalse(sheet.isShowing());
        JsonArray orders = orders(2);
        assertUnpaid(orders);
        assertEquals(0, http("gw/aigc-account-center/prime/user/info", "{}", token).getAsJsonObject("body").get("vipStatus").getAsInt());
    }

    @Test
    public void pagePaysGetUnpaidAnswers() {
        MainActivity main = startMain("13800000072");
        // The page made its orders itself, as the shop page does.
        JsonArray made = new JsonArray();
        for (int channel = 1; channel <= 2; channel++) {
            made.add(http("gw/aigc-pay/payOrder/createPayOrder", "{\"itemId\":101,\"payChannel\":" + channel + "}", token).getAsJsonObject("body"));
        }
        String[] answers = new String[2];
        for (int i = 0; i < 2; i++) {
            JsonObject o = made.get(i).getAsJsonObject();
            o.addProperty("payChannel", i + 1);
            answers[i] = answer(post(main, "callCommonPay", o.toString()));
        }
        assertTrue(answers[0], answers[0].contains("\"result\":false") && answers[0].contains("\"code\":\"6001\""));
        assertTrue(answers[1], answers[1].contains("\"result\":false") && answers[1].contains("请您先安装微信"));
        assertTrue(answer(post(main, "callCommonPay", "{\"payOrderStr\":\"x\",\"payOrderId\":\"1\",\"payChannel\":3}")).contains("\"code\":400"));
        assertUnpaid(orders(2));

        // Google Pay (PayJSBFuncInterceptor): not supported here; a payment ends in the bridge screen's failure.
        assertTrue(answer(post(main, "isSupportGooglePay", "{}")).contains("\"support\":false"));
        String reqId = post(main, "googlePay", "{\"channelKey\":\"pk\",\"clientToken\":\"ct\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GooglePayBridgeActivity.class.getName(), started.intent.getComponent().getClassName());
        GooglePayBridgeActivity payScreen = Robolectric.buildActivity(GooglePayBridgeActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payScreen.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        String failed = answer(reqId);
        assertTrue(failed, failed.contains("\"code\":500"));
    }

    /** Back-track with no cards: the supply dialog lists the stand-in's shop items; the paid one opens the shop sheet. */
    private Dialog openShopSheet(String phone) {
        logIn(phone);
        long botId = get("__test/bot?name=Quest").getAsJsonObject("body").get("id").getAsLong();
        Bundle list = new Bundle();
        list.putSerializable("backTrackChatItemList", new ArrayList<>());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BackTrackChatActivity.class)
                .putExtra("botId", botId).putExtra("sessionId", "1").putExtra("sessionType", "3")
                .putExtra("backTrackChatItemListBundle", list);
        Activity backTrack = Robolectric.buildActivity(BackTrackChatActivity.class, intent).setup().get();
        View getCards = backTrack.findViewById(com.chat.qsai.business.main.R.id.get_back_track_card_ll);
        waitFor(() -> getCards.getVisibility() == View.VISIBLE);
        click(getCards);
        RecyclerView items = dialogWith(com.chat.qsai.business.main.R.id.supply_rv).findViewById(com.chat.qsai.business.main.R.id.supply_rv);
        waitFor(() -> items.getChildCount() == 2);
        click(items.getChildAt(1).findViewById(com.chat.qsai.business.main.R.id.operate_ll));
        return dialogWith(R.id.pay_dialog_pay_tv);
    }

    @Test
    public void shopSheetFromBackTrackEndsUnpaid() {
        Dialog sheet = openShopSheet("13800000073");
        assertEquals("¥ 6.0", text(sheet, R.id.pay_dialog_money_tv));

        // WeChat first, agreement not ticked: its dialog, then the order; no WeChat app is installed.
        click(sheet.findViewById(R.id.pay_dialog_pay_tv));
        click(dialogWith(R.id.pay_agree_dialog_agree_tv).findViewById(R.id.pay_agree_dialog_agree_tv));
        awaitToast("请您先安装微信");
        // Alipay: the stand-in cancels, the sheet closes on the failure path.
        click(sheet.findViewById(R.id.pay_dialog_pay_ali_cl));
        click(sheet.findViewById(R.id.pay_dialog_pay_tv));
        awaitToast("支付宝支付失败");
        assertFalse(sheet.isShowing());
        JsonArray orders = orders(2);
        for (JsonElement o : orders) {
            assertEquals(1, o.getAsJsonObject().get("sourceType").getAsInt());
        }
        assertUnpaid(orders);
    }

    /** Test-only: Alipay says paid (what the stand-in never does). */
    @Implements(PayTask.class)
    public static class ShadowPaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            return Map.of("resultStatus", "9000", "result", "", "memo", "");
        }
    }

    @Test
    @Config(shadows = ShadowPaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void shopOrderThatTheServerNeverConfirmsIsPolledThenTheContactDialogShows() {
        Pref.getNonClear().putIntValue("agreementState", 1);
        Dialog sheet = openShopSheet("13800000074");
        click(sheet.findViewById(R.id.pay_dialog_pay_ali_cl));
        click(sheet.findViewById(R.id.pay_dialog_pay_tv));
        // The app reports the payment and polls the order (6 checks, 2 s apart); it stays pending.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null && ShadowDialog.getLatestDialog().isShowing();
        });
        JsonObject order = orders(1).get(0).getAsJsonObject();
        assertTrue(order.get("reported").getAsBoolean());
        assertEquals(0, order.get("orderStatus").getAsInt());
    }
}
