package com.yy.android.core.generated.service;

import com.yy.android.core.mod.service.ServiceLoader;
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor;

/**
 * Registers the base-function handler of the bridge's own package (pushWindow, popTo,
 * openBrowserWebview, setPageItems) under IYYJSBBaseFuncInterceptor.
 */
public class ServiceInit_e59500f21fb53078d7aefd16b667aa5d {
	public static void init()
	{

		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_PushPopHandler", com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppBaseFunc_PushPopHandler.class, false);
	}
}
