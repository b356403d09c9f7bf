package com.chat.qsai.business.main.model

import com.yy.android.lib.net.NetRepository

/**
 * Repository of the splash screen; it declares no calls of its own.
 */
class SplashModel : NetRepository()
