package com.yy.android.webapp.jsbridge.basefunchandler

import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor

/**
 * The web app's own base functions, found through Mod under this interface and registered after
 * the app's interceptors.
 */
interface IYYJSBBaseFuncInterceptor : IYYJSBFuncInterceptor
