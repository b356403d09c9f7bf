package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 退出事件监听
 */
class ExitEventBean
