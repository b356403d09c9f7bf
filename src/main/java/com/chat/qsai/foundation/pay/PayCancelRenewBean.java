package com.chat.qsai.foundation.pay;

/**
 * Reply of prime/cancel/renew: body true when the automatic renewal was cancelled.
 */
public class PayCancelRenewBean {
    public int code;
    public String message;
    private boolean body;

    public boolean isBody() {
        return body;
    }
}
