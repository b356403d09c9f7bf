// Stand-in for the in-house net library (com.yy.android.lib.net): a request that failed before a server answer was read.
package com.yy.android.lib.net.exception;

import retrofit2.HttpException;

public class NetException extends Exception {

    private final String code;

    public NetException(Throwable cause) {
        super(cause.getMessage(), cause);
        // An HTTP error keeps its status; any other failure (network, parsing) has code "-1".
        this.code = cause instanceof HttpException ? String.valueOf(((HttpException) cause).code()) : "-1";
    }

    public String getCode() {
        return code;
    }
}
