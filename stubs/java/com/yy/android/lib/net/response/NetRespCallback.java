// Stand-in for the in-house net library (com.yy.android.lib.net): result callback of request().
package com.yy.android.lib.net.response;

import com.yy.android.lib.net.exception.NetException;

/**
 * Every method has a default, so callers override only what they need: onResult for the full
 * outcome, or onSuccess for the data of a successful call. An exception is reported to onResult
 * as a failure unless onException is overridden.
 */
public interface NetRespCallback<T> {

    default void onResult(boolean success, T result, String errorCode, String errorMsg) {
        if (success) {
            onSuccess(result);
        }
    }

    default void onSuccess(T data) {
    }

    default void onException(NetException e) {
        String msg = e.getMessage();
        onResult(false, null, e.getCode(), msg == null ? "" : msg);
    }
}
