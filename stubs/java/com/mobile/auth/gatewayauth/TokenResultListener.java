// Stand-in for the carrier one-key login SDK: token results, as JSON strings.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
