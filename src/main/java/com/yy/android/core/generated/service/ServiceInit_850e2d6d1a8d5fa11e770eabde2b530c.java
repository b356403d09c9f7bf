/*
 * Registers four main-package classes, each keyed by its simple class name and flagged false:
 * three JS bridge interceptors and one path interceptor. ServiceLoaderInit.init runs this fifth.
 */
package com.yy.android.core.generated.service;

import com.chat.qsai.foundation.webapp.IWebAppPathInterceptor;
import com.yy.android.core.mod.service.ServiceLoader;
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor;

public class ServiceInit_850e2d6d1a8d5fa11e770eabde2b530c {
	public static void init()
	{

		ServiceLoader.put(IYYJSBFuncInterceptor.class, "WafJSInterceptor", com.chat.qsai.business.main.WafJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "ShareJSInterceptor", com.chat.qsai.business.main.ShareJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "MainJSInterceptor", com.chat.qsai.business.main.MainJSInterceptor.class, false);
		// Uses IWebAppPathInterceptor, imported from the foundation web-app package rather than
		// the bridge package the other three entries use.
		ServiceLoader.put(IWebAppPathInterceptor.class, "MainWebAppPathInterceptor", com.chat.qsai.business.main.MainWebAppPathInterceptor.class, false);
	}
}
