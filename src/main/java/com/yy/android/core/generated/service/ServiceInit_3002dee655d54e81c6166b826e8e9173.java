/*
 * Registers ten JS bridge classes with ServiceLoader, each keyed by its own simple class name and
 * flagged false. Nine go under IYYJSBFuncInterceptor and the last under IYYJSBBaseFuncInterceptor.
 */
package com.yy.android.core.generated.service;

import com.yy.android.core.mod.service.ServiceLoader;
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor;
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor;

public class ServiceInit_3002dee655d54e81c6166b826e8e9173 {
	/**
	 * Second helper run by ServiceLoaderInit.init. The keys are string literals, so renaming an
	 * implementation class leaves its key unchanged.
	 */
	public static void init()
	{

		ServiceLoader.put(IYYJSBFuncInterceptor.class, "MicroSpeechJSInterceptor", com.chat.qsai.foundation.webapp.jsapi.MicroSpeechJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "CookieJsInterceptor", com.chat.qsai.foundation.webapp.jsapi.CookieJsInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "UploadFileInterceptor", com.chat.qsai.foundation.webapp.jsapi.UploadFileInterceptor.class, false);
		// Implementations come from several packages, such as pay here and track below. The class
		// literal alone decides which type each entry names.
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "PayJSBFuncInterceptor", com.chat.qsai.foundation.pay.PayJSBFuncInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "AppInfoJSInterceptor", com.chat.qsai.foundation.webapp.jsapi.AppInfoJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "RedDotMessageJSInterceptor", com.chat.qsai.foundation.webapp.jsapi.RedDotMessageJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "OpenBrowserJSInterceptor", com.chat.qsai.foundation.webapp.jsapi.OpenBrowserJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "ShowLoadingJSInterceptor", com.chat.qsai.foundation.webapp.jsapi.ShowLoadingJSInterceptor.class, false);
		ServiceLoader.put(IYYJSBFuncInterceptor.class, "InfiniteTrackerInterceptor", com.chat.qsai.foundation.track.InfiniteTrackerInterceptor.class, false);
		// Registered under IYYJSBBaseFuncInterceptor, the interface the first helper uses for its
		// fifteen base handlers, not under IYYJSBFuncInterceptor like the nine above.
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "VoiceCallBaseDataJSInterceptor", com.chat.qsai.foundation.webapp.jsapi.VoiceCallBaseDataJSInterceptor.class, false);
	}
}
