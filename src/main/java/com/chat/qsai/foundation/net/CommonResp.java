package com.chat.qsai.foundation.net;

/**
 * Envelope of every Retrofit answer: {"code": int, "message": String, "body": T}; code 0 is
 * success.
 */
public class CommonResp<T> {
    public int code;
    public String message;
    public T body;
}
