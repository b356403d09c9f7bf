/*
 * Holds the parsed callCommonPay parameters; payChannel starts at 1.
 */
package com.yy.android.webapp.exp.jsapi.pay

class YYWebAppCallCommonPayReqBody {
  var payOrderStr: String? = null
  var payOrderId: String? = null
  var payChannel: Int = 1

}
