/*
 * Checked IOException subtype that carries an integer code and a message in public fields, with
 * nested constant holders for error codes and user-facing messages.
 */
package com.chat.qsai.business.main.sse;

import java.io.IOException;

public class WafException extends IOException {
    public int code;
    public String msg;

    /**
     * Only the public fields hold these values; IOException gets no message, so getMessage()
     * returns null and callers should read msg.
     */
    public WafException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static class ErrorCode {
        public static final int UNKNOWN = 101;
        public static final int NET_ERROR = 102;
        public static final int DATA_ERROR = 103;
        public static final int WAF_ERROR = 104;
    }

    /**
     * Not paired one to one with ErrorCode: WAF_ERROR has no message here and NO_DATA has no code.
     */
    public static class ErrorMsg {
        /**
         * 未知错误
         */
        public static final String UNKNOWN = "未知错误";
        /**
         * 网络异常
         */
        public static final String NET_ERROR = "网络异常";
        /**
         * 数据异常
         */
        public static final String DATA_ERROR = "数据异常";
        /**
         * 暂无数据
         */
        public static final String NO_DATA = "暂无数据";
    }

}
