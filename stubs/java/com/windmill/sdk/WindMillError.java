// Stand-in for the WindMill ad SDK: the error every load reports here (no fill).
package com.windmill.sdk;

public class WindMillError {
    /** Code used for "no ad returned". */
    public static final int NO_FILL = 204;

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static WindMillError noFill() {
        return new WindMillError(NO_FILL, "no ad fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
