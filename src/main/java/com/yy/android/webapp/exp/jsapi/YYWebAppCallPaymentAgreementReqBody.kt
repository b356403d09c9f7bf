/*
 * Request body holding a single integer agreementState, defaulting to zero.
 */
package com.yy.android.webapp.exp.jsapi

class YYWebAppCallPaymentAgreementReqBody {
    var agreementState: Int = 0
}
