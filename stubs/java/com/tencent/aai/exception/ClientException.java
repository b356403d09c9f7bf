// Stand-in for the Tencent Cloud speech recognition SDK: a client-side failure.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    private final ClientExceptionType type;

    public ClientException(ClientExceptionType type) {
        super(type.getMessage());
        this.type = type;
    }

    public ClientExceptionType getType() {
        return type;
    }
}
