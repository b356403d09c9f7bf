package com.yy.android.yywebview;

import com.yy.android.yywebview.jsbridge.IYYJSBridge;

import java.util.List;
import java.util.Map;

/**
 * Settings shared by every YYWebView: log switch and tag, user agent, debugging, and the bridges
 * and headers each web view gets.
 */
public class YYWebViewConfig {

    private String logTag;
    private Boolean enableLog;
    private boolean overwriteUserAgent;
    private String customUserAgent;
    private boolean webContentsDebuggingEnabled;
    private boolean ignoreSSLError;
    private List<IYYJSBridge> globalJSBridge;
    private Map<String, String> globalHeaders;

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /** null leaves the logger as it is. */
    public Boolean getEnableLog() {
        return enableLog;
    }

    public void setEnableLog(Boolean enableLog) {
        this.enableLog = enableLog;
    }

    /** true: customUserAgent replaces the default agent; false: it is appended to it. */
    public boolean getOverwriteUserAgent() {
        return overwriteUserAgent;
    }

    public void setOverwriteUserAgent(boolean overwriteUserAgent) {
        this.overwriteUserAgent = overwriteUserAgent;
    }

    public String getCustomUserAgent() {
        return customUserAgent;
    }

    public void setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    public boolean getWebContentsDebuggingEnabled() {
        return webContentsDebuggingEnabled;
    }

    public void setWebContentsDebuggingEnabled(boolean webContentsDebuggingEnabled) {
        this.webContentsDebuggingEnabled = webContentsDebuggingEnabled;
    }

    public boolean getIgnoreSSLError() {
        return ignoreSSLError;
    }

    public List<IYYJSBridge> getGlobalJSBridge() {
        return globalJSBridge;
    }

    public Map<String, String> getGlobalHeaders() {
        return globalHeaders;
    }
}
