/*
 * Holds one page call for the pay or VIP dialog. Fields are set one by one, with no checks. func,
 * reqId and callback stay together so the eventual answer can be built for that same call.
 */
package com.yy.android.webapp.jsbridge.basefunchandler;

import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback;

/**
 * A page asks for the pay (type 1) or VIP (type 2) dialog; callback and reqId answer it.
 */
public class PayVipEventBean {
    private String func;
    private String reqId;
    private YYJSRequestHandleCallback callback;
    /**
     * This stays 0, neither 1 nor 2, until it is set.
     */
    private int type;

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public YYJSRequestHandleCallback getCallback() {
        return callback;
    }

    public void setCallback(YYJSRequestHandleCallback callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
