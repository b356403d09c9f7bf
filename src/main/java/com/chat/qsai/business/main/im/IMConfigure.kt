/*
 * Holds the IM SDK settings: an app id chosen by whether AppManager reports a test host, the log
 * level, and two preference keys.
 */
package com.chat.qsai.business.main.im

import com.chat.qsai.foundation.config.AppManager

object IMConfigure {
    private const val IM_APP_ID_TEST = 0 //测试环境id

    private const val IM_APP_ID_PRODUCT = 0 //正式环境id

    var IM_APP_ID = if (AppManager.isTestHost()) IM_APP_ID_TEST else IM_APP_ID_PRODUCT

    const val IM_LOG_LEVEL = 3

    const val  IM_USER_ID_KEY = "login_uid"

    const val  IM_USER_SIG_KEY = "im_user_sig"
}
