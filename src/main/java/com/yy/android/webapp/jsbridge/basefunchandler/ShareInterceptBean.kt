/*
 * Posted by the pushWindow handler for screenshot-share urls, carrying the parsed launch params.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import com.yy.android.webapp.container.YYHybridLaunchParams

class ShareInterceptBean {
    var funcName:String = ""
    var yyHybridLaunchParams: YYHybridLaunchParams? = null
}
