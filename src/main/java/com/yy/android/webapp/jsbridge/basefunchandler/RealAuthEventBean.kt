/*
 * Holds one string field, func, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class RealAuthEventBean {
    var func = "";
}
