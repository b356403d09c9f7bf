/*
 * A mutable holder filled through its setters and then handed over; nothing is checked here and
 * every field starts as null.
 */
package com.yy.android.webapp;

import com.yy.android.webapp.container.MXHybridActivityLauncher;
import com.yy.android.yywebview.YYWebViewConfig;

/**
 * What YYWebApp.init takes: the environment name, the web view config and the launcher that opens
 * pages (null: the default launcher).
 */
public class YYWebAppConfig {

    private String environment;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean vConsole;
    /**
     * Stored and returned as the same reference; this class neither copies nor fills it.
     */
    private YYWebViewConfig webViewConfig;
    private MXHybridActivityLauncher hybridActivityLauncher;

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setVConsole(Boolean vConsole) {
        this.vConsole = vConsole;
    }

    public YYWebViewConfig getWebViewConfig() {
        return webViewConfig;
    }

    public void setWebViewConfig(YYWebViewConfig webViewConfig) {
        this.webViewConfig = webViewConfig;
    }

    public MXHybridActivityLauncher getHybridActivityLauncher() {
        return hybridActivityLauncher;
    }

    public void setHybridActivityLauncher(MXHybridActivityLauncher hybridActivityLauncher) {
        this.hybridActivityLauncher = hybridActivityLauncher;
    }
}
