package com.yy.android.yywebview.webview;

import android.content.Context;

import com.yy.android.yywebview.jsbridge.IYYJSBridge;
import com.yy.android.yywebview.util.YYWebViewValueCallback;
import com.yy.android.yywebview.webview.download.DownloadRequestListener;
import com.yy.android.yywebview.webview.intercept.YYWebViewRequestInterceptor;
import com.yy.android.yywebview.webview.intercept.YYWebViewUrlInterceptor;
import com.yy.android.yywebview.webview.longpress.WebViewLongPressListener;
import com.yy.android.yywebview.webview.scroll.WebViewOnScrollChangedListener;

import java.util.Map;

/**
 * A web view as the containers and the bridges see it. The clients call back into it with what
 * the page does (url loads, console messages, prompts), which it offers to its bridges.
 */
public interface IYYWebView {

    String uniqueId();

    Context context();

    void setNightMode(boolean nightMode);

    /** Sets the clients, settings and user agent and registers the global bridges. */
    void init(IYYWebViewCallback webViewCallback);

    boolean isAlive();

    void destroy();

    void reload();

    void goBack();

    void goForward();

    void loadUrl(String url);

    /** Loads with the global headers, then this view's extra headers, then extraHeaders. */
    void loadUrlWithHeaders(String url, Map<String, String> extraHeaders);

    void registerJSBridge(IYYJSBridge jsBridge);

    void unregisterJSBridge(String name);

    String getStartingUrl();

    void setStartingUrl(String startingUrl);

    void setWebViewLongPressListener(WebViewLongPressListener webViewLongPressListener);

    void setDownloadRequestListener(DownloadRequestListener downloadRequestListener);

    void setWebViewExtraHeaders(Map<String, String> webViewExtraHeaders);

    void setExtraUrlInterceptor(YYWebViewUrlInterceptor urlInterceptor);

    void setExtraRequestInterceptor(YYWebViewRequestInterceptor requestInterceptor);

    YYWebViewRequestInterceptor getExtraRequestInterceptor();

    void setOnScrollChangedListener(WebViewOnScrollChangedListener onScrollChangedListener);

    boolean shouldOverrideUrlLoading(String url);

    boolean onConsoleMessage(int level, String message);

    boolean onJsPrompt(String url, String message, String defaultValue);

    /** Runs js in the page on the main thread; its value goes to valueCallback. */
    void evaluateJavascript(String js, YYWebViewValueCallback<String> valueCallback);
}
