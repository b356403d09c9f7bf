/*
 * Hang-up event whose funName is fixed and whose type starts empty.
 */
package com.yy.android.webapp.jsbridge

class PhoneCallHangUpEvent{
    var funName:String = "phoneCallHangUp"
    var type:String = ""
}
