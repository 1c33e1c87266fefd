/*
 * Unchecked exception that carries the server's error code alongside its message.
 */
package com.galrirex.common.net.exception;

/**
 * 服务器返回的错误
 */
public class ServerResponseException extends RuntimeException {
    /**
     * getMessage returns the message passed in; the code is kept separately so callers can branch
     * on it.
     */
    private int errorCode;

    public ServerResponseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
