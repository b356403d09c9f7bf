// Stand-in for the Tencent Cloud speech recognition SDK: kinds of client-side failure.
package com.tencent.aai.exception;

public enum ClientExceptionType {
    AUDIO_RECORD_INIT_FAILED("audio record init failed"),
    AUDIO_RECORD_START_FAILED("audio record start failed"),
    AUDIO_RECORD_MULTIPLE_START("audio record started twice"),
    SERVICE_UNREACHABLE("speech recognition service unreachable");

    private final String message;

    ClientExceptionType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
