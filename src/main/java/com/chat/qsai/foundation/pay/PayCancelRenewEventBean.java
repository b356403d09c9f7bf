/*
 * Holds a single funcName string, which is empty rather than null by default.
 */
package com.chat.qsai.foundation.pay;

public class PayCancelRenewEventBean {

    public String funcName = "";
}
