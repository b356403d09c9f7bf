/*
 * Registers five path routes on the UriAnnotationHandler passed to init, each binding a path such
 * as "/main" to an activity class given by its fully qualified name.
 */
package com.yy.android.core.generated;

import com.yy.android.core.urd.common.IUriAnnotationInit;
import com.yy.android.core.urd.common.UriAnnotationHandler;

public class UriAnnotationInit_336dee78a5decfc11a4212ec5d152993 implements IUriAnnotationInit {
	@Override
	public void init(UriAnnotationHandler uriAnnotationHandler) {
		// Targets are passed as name strings rather than class literals, and every call repeats
		// the same first two arguments and false.
		uriAnnotationHandler.register("", "", "/otherTelLogin", "com.chat.qsai.business.main.view.OtherTelLoginActivity", false);
		uriAnnotationHandler.register("", "", "/main", "com.chat.qsai.business.main.view.MainActivity", false);
		uriAnnotationHandler.register("", "", "/voicecall", "com.chat.qsai.business.main.view.VoiceCallActivity", false);
		uriAnnotationHandler.register("", "", "/splash", "com.chat.qsai.business.main.view.SplashActivity", false);
		uriAnnotationHandler.register("", "", "/welcome", "com.chat.qsai.business.main.view.NewGuideActivity", false);
	}
}
