/*
 * Registers fifteen base web-app handler classes with ServiceLoader, all under
 * IYYJSBBaseFuncInterceptor and all flagged false. It is the first helper ServiceLoaderInit.init
 * runs.
 */
package com.yy.android.core.generated.service;

import com.yy.android.core.mod.service.ServiceLoader;
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor;

public class ServiceInit_51d1f4b70f5d203ab120bc481a6818fe {
	/**
	 * Keys are fixed literals and do not always match the class. Five keys share their class's
	 * prefix, while ten pair an MXWebAppBaseFunc_ key with a YYWebAppBaseFunc_ class.
	 */
	public static void init()
	{

		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "YYWebAppBaseFunc_AppAuthorizeHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_AppAuthorizeHandler.class, false);
		// Here key and class both carry the MXWebAppBaseFunc_ prefix, unlike the other MX keys in
		// this list.
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_CacheHandler", com.yy.android.webapp.exp.jsapi.MXWebAppBaseFunc_CacheHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "YYWebAppBaseFunc_CropImageHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_CropImageHandler.class, false);
		// Key MXWebAppBaseFunc_CalenderHandler names YYWebAppBaseFunc_CalenderHandler in the
		// calender subpackage, so the key passed here is not the class's simple name.
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_CalenderHandler", com.yy.android.webapp.exp.jsapi.calender.YYWebAppBaseFunc_CalenderHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_ChooseImageHandler", com.yy.android.webapp.exp.jsapi.chooseimage.YYWebAppBaseFunc_ChooseImageHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_UIHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_UIHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "YYWebAppBaseFunc_SaveImageToPhotosAlbum", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_SaveImageToPhotosAlbum.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_ToastHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_ToastHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "YYWebAppBaseFunc_AudioHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_AudioHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_PayHandler", com.yy.android.webapp.exp.jsapi.pay.YYWebAppBaseFunc_PayHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_InfoHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_InfoHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_PaymentAgreementHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_PaymentAgreementHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_StorageHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_StorageHandler.class, false);
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_ClipBoardHandler", com.yy.android.webapp.exp.jsapi.YYWebAppBaseFunc_ClipBoardHandler.class, false);
		// Last of the fifteen entries. A new base handler needs its own line with a hand-written
		// key, since nothing derives the key from the class.
		ServiceLoader.put(IYYJSBBaseFuncInterceptor.class, "MXWebAppBaseFunc_DialogHandler", com.yy.android.webapp.exp.jsapi.dialog.YYWebAppBaseFunc_DialogHandler.class, false);
	}
}
